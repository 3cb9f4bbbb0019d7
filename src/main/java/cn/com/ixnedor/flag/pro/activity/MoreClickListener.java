/*
 * Opens the recommended-apps list from a title-bar button. The field is a plain Activity, so the
 * group list and the flags screen can both use this listener.
 */
package cn.com.ixnedor.flag.pro.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 标题栏“More”按钮的点击监听，打开推荐应用列表
 *
 */
final class MoreClickListener implements View.OnClickListener {
    private Activity activity = null;

    MoreClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, RecommendListActivity.class));
    }
}
