package cn.com.ixnedor.flag.pro.activity;

/**
 * 启动页的数据加载线程
 *
 */
final class SplashThread extends Thread {
    private Splash activity = null;

    SplashThread(Splash activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Splash.mitoConfig = Splash.loadMitoConfig();
        // Sent through the splash's handler so the next screen is opened on the main thread.
        this.activity.handler.sendEmptyMessage(1);
    }
}
