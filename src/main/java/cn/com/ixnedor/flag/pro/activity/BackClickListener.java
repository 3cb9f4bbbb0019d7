/*
 * Click listener for the back button in RecommendListActivity's title bar; it finishes that
 * activity through activityContext, which onCreate sets to the activity.
 */
package cn.com.ixnedor.flag.pro.activity;

import android.app.Activity;
import android.view.View;

/**
 * 返回按钮的点击监听，关闭当前页面
 *
 */
final class BackClickListener implements View.OnClickListener {
    private RecommendListActivity activity = null;

    BackClickListener(RecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ((Activity) this.activity.activityContext).finish();
    }
}
