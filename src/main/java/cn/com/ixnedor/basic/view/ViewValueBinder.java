package cn.com.ixnedor.basic.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

public final class ViewValueBinder implements SimpleAdapter.ViewBinder {

	@Override
	public final boolean setViewValue(View view, Object data, String textRepresentation) {
		boolean bound = false;
		boolean isImageView = view instanceof ImageView;
		boolean isString = data instanceof String;
		// A String for an ImageView means there is no bitmap: the view is hidden, and stays in its
		// row for the next item that reuses the row.
		if(isImageView & isString) {
			view.setVisibility(View.INVISIBLE);
			bound = true;
		} else if(isImageView & data instanceof Bitmap) {
			((ImageView)view).setImageBitmap((Bitmap)data);
			// Made visible again in case the view had been hidden.
			view.setVisibility(View.VISIBLE);
			bound = true;
		} else if(view instanceof TextView & data instanceof String) {
			((TextView)view).setText((String)data);
			bound = true;
		}
		return bound;
	}

}
