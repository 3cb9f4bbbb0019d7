/*
 * Handles the result messages of the recommend list's load on the thread of this Handler's Looper.
 * Code 1 means the activity's adapter now holds the parsed rows: the adapter is refreshed, wrapped
 * in a new MergeAdapter and set on the list view. Code 3 means the load failed, and a long toast
 * is shown. Any other code falls through both checks and does nothing.
 */
package cn.com.ixnedor.flag.pro.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.AbsListView;
import android.widget.Toast;

import cn.com.ixnedor.basic.adapter.MergeAdapter;
import cn.com.ixnedor.flag.pro.R;

/**
 * 推荐列表数据加载完毕后的处理handler
 *
 */
final class RecommendListHandler extends Handler {
    /**
     * The activity owns the adapter, list view and context; this handler reads and replaces them
     * directly and keeps no state of its own.
     */
    private RecommendListActivity activity = null;

    RecommendListHandler(RecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        String errorMessage = null;

        // 解析完成，放置到ListView中
        if (1 == msg.what) {
            this.activity.adapter.notifyDataSetChanged();
            // A fresh MergeAdapter is built each time, so a repeated code 1 does not add the same
            // adapter a second time to an old merge.
            this.activity.listAdapter = new MergeAdapter();
            this.activity.listAdapter.addAdapter(this.activity.adapter);
            this.activity.listView.setAdapter(this.activity.listAdapter);
            // ALWAYS_SCROLL jumps the list to its bottom whenever the data changes.
            this.activity.listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        }

        // 加载失败
        if (3 == msg.what) {
            // Code 0 is ignored. Code 3 joins the load_error text with any "message" from the
            // bundle.
            errorMessage = (String) this.activity.activityContext.getResources().getText(R.string.load_error);
            Bundle bundle = msg.getData();
            if (bundle != null) {
                String exceptionString = bundle.getString("message");
                if (exceptionString != null) {
                    // For example, a bundle message of "timeout" gives two lines: the load_error
                    // text, then "timeout". With no bundle, or no "message" key, only the first
                    // line is shown.
                    errorMessage += "\n" + exceptionString;
                }
            }
            Toast.makeText(this.activity.activityContext, errorMessage, Toast.LENGTH_LONG).show();
        }
    }
}
