/*
 * Checks where RotateTranslateAnimation places a view on the x axis. Before start is called it
 * draws its end pose at once; after start it moves from the given start pose toward that end.
 */
package cn.com.ixnedor.basic.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RotateTranslateAnimationTest {
    /**
     * Returns the matrix's x translation at a given time. The first getTransformation call at time
     * 0 fixes the start time, so the time argument is measured from it.
     */
    private static float translationXAt(RotateTranslateAnimation animation, long time) {
        animation.initialize(0, 0, 480, 800);
        Transformation transformation = new Transformation();
        animation.getTransformation(0, transformation);
        animation.getTransformation(time, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    @Test
    public void drawsItsEndAtOnceUntilStartedThenMovesFromTheStartPose() {
        // Not yet started, so even at time 0 the view is already at its end x of -210.
        assertEquals(-210F, translationXAt(new RotateTranslateAnimation(30, -210, -56), 0), 0.01F);

        RotateTranslateAnimation swing = new RotateTranslateAnimation(0, 0, 0);
        swing.start(-30, 200, -56, 200);
        assertEquals(200F, translationXAt(swing, 0), 0.01F);
        // The start x is 200, the end is 0 and the duration is 200 ms; at 100 ms the view is
        // halfway, at 100.
        assertEquals(100F, translationXAt(swing, 100), 0.01F);
    }
}
