package cn.com.ixnedor.basic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plain ImageView carrying public offset and angle fields, all zero until a caller sets them.
 */
public class SelfImageView extends ImageView {
	public int offsetX = 0;
	public int offsetY = 0;
	public float degrees = 0;
	public SelfImageView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}
	public SelfImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
