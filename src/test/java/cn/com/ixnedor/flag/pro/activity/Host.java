package cn.com.ixnedor.flag.pro.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.ixnedor.basic.util.ItemCache;
import cn.com.ixnedor.flag.pro.R;

import org.robolectric.Robolectric;

/** The host's part in the tests: what Android itself does between the app's screens. */
final class Host {
    /** The app's static state lives on between tests run in one sandbox. */
    static void reset() {
        Splash.mitoConfig = null;
        ItemCache.items.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's own threads post to the main looper until the condition holds. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** Builds and shows the screen that an Intent names, as Android does for a started activity. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Launches the app and returns the continent list that the splash opens. */
    static GroupListActivity continents() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash);
    }

    static MitoList flags(int row) throws Exception {
        GroupListActivity list = continents();
        ListView rows = (ListView) list.findViewById(R.id.menu_listview);
        rows.performItemClick(rows.getChildAt(row), row, row);
        MitoList flags = next(list);
        idle();
        return flags;
    }

    static void touch(Activity activity, int action, float x) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 300, 0));
    }

    /** Drags the centre flag by dx and lets go, then runs the swing to its end. */
    static void swipe(MitoList flags, int dx) {
        touch(flags, MotionEvent.ACTION_DOWN, 200);
        touch(flags, MotionEvent.ACTION_MOVE, 200 + dx);
        touch(flags, MotionEvent.ACTION_UP, 200 + dx);
        endAnimation((View) flags.mitoViews.get(1));
    }

    /** The placeholder images are one colour each, so one pixel tells which image is shown. */
    static int pixel(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    static int assetPixel(Context context, String path) throws java.io.IOException {
        return BitmapFactory.decodeStream(context.getAssets().open(path)).getPixel(0, 0);
    }

    /** Draws a view's animation to its end, as the renderer does frame by frame. */
    static void endAnimation(View view) {
        Animation animation = view.getAnimation();
        animation.initialize(view.getWidth(), view.getHeight(), 480, 800);
        Transformation transformation = new Transformation();
        animation.getTransformation(0, transformation);
        animation.getTransformation(animation.getDuration() + 1, transformation);
    }
}
