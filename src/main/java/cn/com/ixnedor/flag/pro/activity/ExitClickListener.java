/*
 * Click listener for the group screen's title-bar button; it exits the whole app straight away
 * through the activity's exitApp, with no confirmation step.
 */
package cn.com.ixnedor.flag.pro.activity;

import android.view.View;

/**
 * 分组页面标题栏按钮的点击监听
 *
 */
final class ExitClickListener implements View.OnClickListener {
    private GroupListActivity activity = null;

    ExitClickListener(GroupListActivity activity) {
        this.activity = activity;
    }


    /**
     * This exits the app through GroupListActivity.exitApp.
     */
    @Override
    public final void onClick(View v) {
        this.activity.exitApp();
    }
}
