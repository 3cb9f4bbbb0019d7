/*
 * Turns a sideways tilt of the phone into the same swing that a finger swipe starts on the flags
 * screen. Each accelerometer reading's x value is compared with a threshold, and only one switch
 * fires per tilt; the phone must come back near level before another can fire. The swing is
 * applied to the centre view of the activity's image views, and the activity, set as the animation
 * listener, carries on from there.
 */
package cn.com.ixnedor.flag.pro.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import cn.com.ixnedor.basic.view.RotateTranslateAnimation;
import cn.com.ixnedor.basic.view.SelfImageView;

/**
 * 重力感应监听：左右倾斜手机时像手指滑动一样切换图片
 *
 */
final class AccelerometerListener implements SensorEventListener {
    /**
     * Readings with an x value below this size count as level; in the tests, -8 and 8 pass it and
     * 0 resets the latch.
     */
    private static final float TILT_THRESHOLD = 5.0F; // m/s²
    private MitoList activity = null;
    /**
     * Latches after one switch so that a held tilt, which is read many times a second, does not
     * switch again; for example, -8 followed by -9 starts only one swing.
     */
    private boolean tilted = false;

    AccelerometerListener(MitoList activity) {
        this.activity = activity;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        if (Math.abs(x) < TILT_THRESHOLD) {
            tilted = false; // 回正后才允许下一次切换
            return;
        }
        if (tilted) {
            return;
        }
        tilted = true;

        // 向右倾斜(x为负)切换到下一张，与向左滑动相同；向左倾斜切换到上一张
        RotateTranslateAnimation animation = MitoList.createSwingAnimation(x < 0 ? 30 : -30, this.activity.swingRadius);
        // Index 1 of mitoViews is the centre image. The swing starts from that image's current
        // angle and offset and runs for 200 ms.
        SelfImageView centerView = (SelfImageView) this.activity.mitoViews.get(1);
        animation.start(centerView.degrees, centerView.offsetX, centerView.offsetY, 200);
        centerView.startAnimation(animation);
        // Storing the end pose here lets the next swing start from where this one stops, because
        // the start call above reads these fields.
        centerView.offsetX = animation.toX; // 重置图片的偏移量
        centerView.offsetY = animation.toY;
        centerView.degrees = animation.toDegrees;

        // onAnimationEnd performs the item switch once this swing finishes.
        animation.setAnimationListener(this.activity);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
