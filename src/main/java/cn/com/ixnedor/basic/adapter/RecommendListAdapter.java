/*
 * Shows one row per Map that holds "appName", "imgUrl" and "packageName" entries. Each row gets
 * the app name, an icon decoded from the asset named by imgUrl, and a download indicator chosen by
 * whether that package is installed on the device. Recycled rows are reused, and the bitmap from
 * the reused icon is recycled before a new one is set.
 */
package cn.com.ixnedor.basic.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ixnedor.flag.pro.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class RecommendListAdapter extends ArrayAdapter {
	private Activity activity;

	public RecommendListAdapter(Activity activity, List objects) {
		// Resource id 0 is enough because getView inflates the row layout itself.
		super(activity, 0, objects);
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Log.i("SKIN TAG getView", "getView");
		if (convertView == null) {
			// getContext() is the Activity handed to the constructor, so the cast holds.
			LayoutInflater layoutInflater = ((Activity) getContext())
					.getLayoutInflater();
			convertView = layoutInflater.inflate(
					R.layout.recommend_list_item, null);
		}

			Map map = (Map) (getItem(position));

			// 名称
			TextView textView = (TextView) convertView
					.findViewById(R.id.skin_listview_item_title);
			// Each map must hold all three keys, since a missing one makes toString() throw.
			textView.setText(map.get("appName").toString());

			InputStream inputStream = null;
			// 图片
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.skin_listview_item_imageview);
			try {
				Log.i("SKIN TAG imgUrl", map.get("imgUrl").toString());
				// The path is trimmed before opening. A missing asset leaves inputStream null, so
				// no new bitmap is set.
				inputStream = activity.getAssets().open(map.get("imgUrl").toString().trim());
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The cast assumes the icon's drawable is a BitmapDrawable. The isRecycled check keeps
			// a reused row's bitmap from being recycled twice.
			BitmapDrawable bmpDraw = (BitmapDrawable) imageView.getDrawable();
			if(bmpDraw != null && !bmpDraw.getBitmap().isRecycled()){
				bmpDraw.getBitmap().recycle();
			}
			if(inputStream != null){
				imageView.setImageBitmap(BitmapFactory.decodeStream(inputStream));
				try {
					// The stream is closed only after decoding has consumed it.
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			ImageView imgDown = (ImageView) convertView
					.findViewById(R.id.skin_listview_item_down);
			String packageName = map.get("packageName").toString();

			Context packageContext = null;
			try {
				// The lookup succeeds only when the package is installed; NameNotFoundException
				// leaves packageContext null, which selects the skin_down_no icon.
				packageContext = activity.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
			} catch (PackageManager.NameNotFoundException e) {
				// 没安装
				Log.i("SKIN TAG getPackageName", packageName);
			}
			if (packageContext == null) {
				imgDown.setBackgroundResource(R.drawable.skin_down_no);
			} else {
				imgDown.setBackgroundResource(R.drawable.skin_down);
			}
		return convertView;
	}
}
