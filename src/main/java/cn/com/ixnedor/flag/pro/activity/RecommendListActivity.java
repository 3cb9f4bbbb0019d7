/*
 * Lists recommended apps and opens the link of a tapped app. Each onResume builds fresh lists and
 * an adapter over itemMaps, requests dialog 0 and starts RecommendLoader. The loader parses the
 * bundled list, appends the result to loadedLists, calls fillItemMaps to turn the newest entry
 * into row maps, and then sends a message to handler. The handler is created along with the
 * activity on the main thread, so its messages arrive there. The back key and the title bar's back
 * button both finish the activity.
 */
package cn.com.ixnedor.flag.pro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.ixnedor.basic.adapter.MergeAdapter;
import cn.com.ixnedor.basic.adapter.RecommendListAdapter;
import cn.com.ixnedor.basic.model.AppInfo;
import cn.com.ixnedor.basic.model.RecommendResponse;
import cn.com.ixnedor.basic.util.ItemCache;
import cn.com.ixnedor.basic.view.TitleBar;
import cn.com.ixnedor.flag.pro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendListActivity extends Activity implements AdapterView.OnItemClickListener {
    public ListView listView = null;
    /**
     * One map per app, with keys imgUrl, appName, packageName, versionCode and url; onItemClick
     * reads url.
     */
    private List itemMaps = null;
    public RecommendListAdapter adapter = null;
    public MergeAdapter listAdapter = null;

    public Context activityContext = null;

    /**
     * Set in onCreate to the runtime class name; RecommendLoader uses it as its log tag.
     */
    protected String className = null;

    public List loadedLists = null;

    public Handler handler = new RecommendListHandler(this);

    /**
     * Called from the loader thread. It rebuilds itemMaps from the newest response only and clears
     * the list first, so a repeated call does not duplicate rows. loadedLists must not be empty.
     */
    public final void fillItemMaps() {
        RecommendResponse data = (RecommendResponse) loadedLists.get(loadedLists.size() - 1);
        Map data_row;

        itemMaps.clear();

        for (AppInfo item : (List<AppInfo>) data.getRecommends()) {
            data_row = new HashMap();
            // The regex matches a single backslash, so img\a.png becomes img/a.png.
            data_row.put("imgUrl", item.getImgUrl().replaceAll("\\\\", "/"));
            data_row.put("appName", item.getAppName());
            data_row.put("packageName", item.getPackageName());
            data_row.put("versionCode", item.getVersionCode());
            data_row.put("url", item.getUrl().replaceAll("\\\\", "/"));

            Log.i("SKIN TAG getPackageName", item.getPackageName());

            itemMaps.add(data_row);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.recommend_list);

        this.listView = (ListView) findViewById(R.id.lifeservice_today_recommended_listview);
        this.listView.setOnItemClickListener(this);

        // The loader reads assets and the back listener finishes through activityContext, so it
        // must be set before onResume starts the loader.
        this.activityContext = this;
        ItemCache.items.add(this);
        LinearLayout layout = (LinearLayout) findViewById(R.id.title_bar_layout);
        TitleBar titleBar = new TitleBar(this);
        layout.addView(titleBar.inflateTitleBar());
        titleBar.setTitleText("More Applications");
        titleBar.hideRightButton();
        titleBar.setLeftText("Back");
        titleBar.setLeftClickListener(new BackClickListener(this));

        this.className = this.getClass().getName();
    }

    /**
     * 调用相应程序打开URL
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            // Opens the URL of the tapped row, as the shown list holds it, in whatever app handles
            // ACTION_VIEW. A failure, such as no matching app, is only printed.
            String url = ((Map) parent.getItemAtPosition(position)).get("url").toString().trim();

            Uri uri = Uri.parse(url);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            RecommendListActivity.this.startActivity(i);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns false; every other key goes to the
        // default handling.
        boolean handled = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((Activity) activityContext).finish();
            handled = false;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ItemCache.items.remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // New lists on each resume discard earlier results, so coming back to this screen loads
        // the list again.
        this.loadedLists = new ArrayList();
        itemMaps = new ArrayList();
        this.adapter = new RecommendListAdapter(this, itemMaps);

        this.showDialog(0);

        // 推荐列表加载线程
        RecommendLoader recommendLoader = new RecommendLoader(this);
        recommendLoader.start();
    }
}
