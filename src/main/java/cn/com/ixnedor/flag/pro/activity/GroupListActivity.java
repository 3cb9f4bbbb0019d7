/*
 * Shows the continent list: one row per Group from Splash's shared config, each holding the
 * group's English name and an icon decoded from its first Mito's asset image, bound through a
 * SimpleAdapter with ViewValueBinder. Tapping a row opens MitoList with the row position as
 * "group_index". The activity registers itself in ItemCache.items when created and removes itself
 * when destroyed, so exitApp can finish every registered activity before ending the process. Back
 * asks for confirmation through a dialog.
 */
package cn.com.ixnedor.flag.pro.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import cn.com.ixnedor.basic.model.Group;
import cn.com.ixnedor.basic.model.Mito;
import cn.com.ixnedor.basic.util.ItemCache;
import cn.com.ixnedor.basic.view.TitleBar;
import cn.com.ixnedor.basic.view.ViewValueBinder;
import cn.com.ixnedor.flag.pro.R;

import com.kyview.AdViewLayout;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupListActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Set to this in onCreate and used where an outer Activity reference is needed.
	 */
	Activity activity = null;

	private List groups = null;

	private ListView menuListView = null;

	/**
	 * Title bar layout
	 */
	private LinearLayout titleBarLayout;

	/**
	 * Title bar of the parent item list interface
	 */
	private TitleBar titleBar;
	
	/**
	 * Finishes every non-null activity in ItemCache.items, then asks the ActivityManager to
	 * restart this package and ends the process with System.exit(0). Any exception is printed and
	 * the method returns.
	 */
	public final void exitApp() {
		try {
			for(int i = 0; i < ItemCache.items.size(); i++) {
				if(ItemCache.items.get(i)!=null) {
					((Activity)ItemCache.items.get(i)).finish();			
				}
			}
			ActivityManager activityManager = (ActivityManager) GroupListActivity.this.getSystemService(ACTIVITY_SERVICE);
			activityManager.restartPackage(getPackageName());
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_list);
		this.activity = this;
		// Registration lets exitApp finish this screen along with the others.
		ItemCache.items.add(this);
		
		this.titleBarLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
		//实例化标题栏控件
		this.titleBar = new TitleBar(activity);
		// inflateTitleBar must run before the setters below, because they use the buttons it
		// finds.
		this.titleBarLayout.addView(this.titleBar.inflateTitleBar());
		//标题栏名称
		this.titleBar.setTitleText("Continent List");
		// setRightText below makes the right button visible again, so it ends up shown as "More".
		this.titleBar.hideRightButton();
		//返回按钮
		this.titleBar.setLeftText("Exit");
		this.titleBar.setLeftClickListener(new ExitClickListener(this));
		this.titleBar.setRightText("More");
		
		this.titleBar.setRightClickListener(new MoreClickListener(this));


		menuListView = (ListView) findViewById(R.id.menu_listview);
		menuListView.setOnItemClickListener(this);


		groups = new ArrayList();
		// A failure to load the config leaves the list empty; a group whose image fails gets a row
		// without it.
		try {
			// The config is loaded once and kept in a static field shared with other screens.
			if (Splash.mitoConfig == null) {
				Splash.mitoConfig = Splash.loadMitoConfig();
			}
			List<Group> list = Splash.mitoConfig.getGroups();
			for (Group group : list) {
				Map rowMap = new HashMap();
				// 图片
				InputStream inputStream = null;
				try {
					// The row icon comes from the group's first Mito.
					String imgFileName = ((Mito) group.getMitos().get(0)).getImgUrl();
					Log.i("SKIN TAG imgUrl", imgFileName);

					// Images live under the "mito/" assets folder. A group with no Mitos makes
					// get(0) throw into this catch, which gives a row without an image.
					inputStream = activity.getAssets().open("mito/"+imgFileName.trim());

				} catch (Exception e) {
					e.printStackTrace();
				}

				if(inputStream != null){
					Bitmap bm = BitmapFactory.decodeStream(inputStream);
					// An IOException from close escapes the inner try, and the outer catch then
					// ends the loop, keeping only the rows already added.
					inputStream.close();
					rowMap.put("img", bm);
				}else{
					rowMap.put("img", null);
				}
				// The "name" key is bound to txtName through the adapter mapping below.
				rowMap.put("name", group.getGroupEnName());

				groups.add(rowMap);
			}
		} catch (Exception e) {

		}

		// The keys and ids pair by index: "img" goes to imageIcon and "name" to txtName.
		SimpleAdapter simpleAdapter = new SimpleAdapter(activity, groups,
				R.layout.group_list_item, new String[] { "img", "name" },
				new int[] { R.id.imageIcon, R.id.txtName });
		// SimpleAdapter cannot put a Bitmap into an ImageView by itself, so the binder sets the
		// decoded icons.
		simpleAdapter.setViewBinder(new ViewValueBinder());
		menuListView.setAdapter(simpleAdapter);
		RelativeLayout mainLinear = (RelativeLayout) this.findViewById(R.id.mainLinear); 
		// 在程序中创建广告请求布局，记得要填入您应用的ID
		AdViewLayout adViewLayout = new AdViewLayout(this, "YOUR_ADVIEW_SDK_KEY");
		// 创建整个广告布局的参数
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// 设置广告条的悬浮位置
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.mainLinear);
		mainLinear.addView(adViewLayout, layoutParams);
		mainLinear.invalidate();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removal keeps exitApp from calling finish on an activity that is already destroyed.
		ItemCache.items.remove(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View itemView, int position,
			long id) {
		Bundle bundle = new Bundle();
		// The row position is the group's index in getGroups(), since rows are added in that order
		// with none skipped.
		bundle.putInt("group_index", position);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(this, MitoList.class);
		activity.startActivity(intent);
	}

	/**
	 * 处理键盘的返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true for Back consumes the key, so the activity only closes if the dialog's
		// positive button acts. The negative button just dismisses the dialog.
		boolean returnValue = true;
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(this.getString(R.string.alert_exit_info));
				builder.setTitle(R.string.alert_title);
				builder.setPositiveButton(R.string.alert_exit_ok,
						new ExitDialogListener(this));
				builder.setNegativeButton(R.string.alert_exit_cancel, null);
				builder.show();
			} else {
				// Any other key gets the default handling.
				returnValue = super.onKeyDown(keyCode, event);
			}
		} catch (Exception e) {
			
		}
		return returnValue;
	}
}
