/*
 * Handles the flags screen's title-bar back button by finishing only that activity, so the app
 * itself stays running.
 */
package cn.com.ixnedor.flag.pro.activity;

import android.view.View;

/**
 * 图片页面返回按钮的点击监听，关闭当前页面
 *
 */
final class MitoBackClickListener implements View.OnClickListener {
    private MitoList activity = null;

    MitoBackClickListener(MitoList activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
