/*
 * Receives the splash thread's message on the Handler's thread, then opens the group list and
 * finishes the splash so that Back does not return to it. The message's code and data are not
 * read.
 */
package cn.com.ixnedor.flag.pro.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 数据加载完毕后打开分组页面，关闭启动页
 *
 */
final class SplashHandler extends Handler {
    private Splash activity = null;

    SplashHandler(Splash activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.activity.startActivity(new Intent(this.activity, GroupListActivity.class));
        this.activity.finish();
    }
}
