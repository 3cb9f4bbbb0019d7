package cn.com.ixnedor.basic.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

public final class ViewValueBinder implements SimpleAdapter.ViewBinder {

	@Override
	public final boolean setViewValue(View view, Object obj, String s) {
		boolean flag = false;
		boolean flag1 = view instanceof ImageView;
		boolean flag2 = obj instanceof String;
		// A String for an ImageView means there is no bitmap: the view is hidden, and stays in its
		// row for the next item that reuses the row.
		if(flag1 & flag2) {
			view.setVisibility(View.INVISIBLE);
			flag = true;
		} else if(flag1 & obj instanceof Bitmap) {
			((ImageView)view).setImageBitmap((Bitmap)obj);
			// Made visible again in case the view had been hidden.
			view.setVisibility(View.VISIBLE);
			flag = true;
		} else if(view instanceof TextView & obj instanceof String) {
			((TextView)view).setText((String)obj);
			flag = true;
		}
		return flag;
	}

}
