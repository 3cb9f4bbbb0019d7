package cn.com.ixnedor.basic.view;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * Rotates about the view's centre, then translates. Before start() is called it draws the end
 * state at once.
 */
public final class RotateTranslateAnimation extends Animation {

	public RotateTranslateAnimation(float toDegrees, int toX, int toY) {
		this.toDegrees = toDegrees;
		this.toX = toX;
		this.toY = toY;
	}

	/**
	 * The end angle after the animation.
	 */
	public float toDegrees;

	/**
	 * start to Degrees .
	 */
	private float fromDegrees = 0.0F;

	/**
	 * The end X after the animation.
	 */
	public int toX;

	/**
	 * start to X .
	 */
	private float fromX = 0.0F;
	/**
	 * The end Y after the animation.
	 */
	public int toY;

	/**
	 * start to Y .
	 */
	private float fromY = 0.0F;

	private long duration = -1;

	private int width;

	private int height;

	public boolean started = false;

	/**
	 * Record the start this animation and its parameters
	 * 
	 * @param fromDegrees
	 * @param fromX
	 * @param fromY
	 * @param duration
	 */
	public final void start(float fromDegrees, int fromX, int fromY,
			long duration) {
		this.fromDegrees = fromDegrees;
		this.fromX = fromX;
		this.fromY = fromY;
		this.duration = duration;
		started = true;
	}

	@Override

	protected final void applyTransformation(float interpolatedTime,
			Transformation t) {
		Matrix matrix = t.getMatrix();
		if (this.started) {
			float degrees = fromDegrees
					+ ((toDegrees - fromDegrees) * interpolatedTime);
			float curX = fromX + ((toX - fromX) * interpolatedTime);
			float curY = fromY + ((toY - fromY) * interpolatedTime);
			// Pivot uses integer division: a width of 101 gives 50. Rotating first keeps the
			// translation unrotated.
			matrix.setRotate(degrees, width / 2, height / 2);
			matrix.postTranslate(curX, curY);
		} else {
			matrix.setRotate(toDegrees, width / 2, height / 2);
			matrix.postTranslate(toX, toY);
		}
	}

	@Override
	public final void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		// setDuraTion
		super.initialize(width, height, parentWidth, parentHeight);
		this.width = width;
		this.height = height;
		// A duration that is zero or less, including the -1 left when start() was never called,
		// falls back to 1000 ms.
		if (this.duration > 0) {
			setDuration(this.duration);
		} else {
			setDuration(1000);
		}
		// Keeps the final rotation and offset after the animation ends.
		setFillAfter(true);
		setInterpolator(new LinearInterpolator());
	}
}
