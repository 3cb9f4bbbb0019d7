/*
 * Handles the positive button of the exit confirmation dialog; choosing it runs the same exitApp
 * path as the title-bar exit button.
 */
package cn.com.ixnedor.flag.pro.activity;

import android.content.DialogInterface;

/**
 * 退出确认对话框“确定”按钮的点击监听
 *
 */
final class ExitDialogListener implements DialogInterface.OnClickListener {
    private GroupListActivity activity = null;

    ExitDialogListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.exitApp();
    }
}
