/*
 * Loads the recommended-app list on its own thread. It reads the asset ladybug_basic/recommend.xml
 * and parses it with RecommendHandler. The result is kept in StreamUtils.response and in the
 * activity's loadedLists, and the activity's row maps are refreshed. It then sends exactly one
 * outcome message to the activity's handler.
 */
package cn.com.ixnedor.flag.pro.activity;

import android.os.Message;
import android.util.Log;

import cn.com.ixnedor.basic.model.BaseResponse;
import cn.com.ixnedor.basic.model.RecommendResponse;
import cn.com.ixnedor.basic.util.StreamUtils;
import cn.com.ixnedor.basic.xml.XmlParser;
import cn.com.ixnedor.basic.xml.handler.RecommendHandler;

import java.io.InputStream;

/**
 * 推荐应用列表数据加载线程
 *
 */
final class RecommendLoader extends Thread {
    private RecommendListActivity activity = null;

    RecommendLoader(RecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // what codes: 1 = parsed and added to the activity, 0 = not parsed or null result, 3 =
        // exception. RecommendListHandler only acts on 1 and 3.
        Message message = new Message();

        BaseResponse listData = null;
        try {
            String filename = "ladybug_basic/recommend.xml";
            // activityContext must already be set; onCreate sets it before onResume starts this
            // thread.
            InputStream inputStream = this.activity.activityContext.getAssets().open(filename);

            String xmlContent = StreamUtils.readStream(inputStream);
            XmlParser parser = new XmlParser(new RecommendHandler(), xmlContent);
            listData = (BaseResponse) parser.parse();

            if (parser.isParsed()) {
                // The shared response is stored whenever parsing succeeds, even when it is null;
                // only a non-null result reaches the activity.
                StreamUtils.response = (RecommendResponse) listData;

                if (listData != null) {
                    this.activity.loadedLists.add(listData);
                    this.activity.fillItemMaps();
                    message.what = 1;
                } else {
                    message.what = 0;
                }
            } else {
                message.what = 0;
            }
        } catch (Exception ex) {
            message.what = 3;
            Log.e(this.activity.className, "load list data error!");
            ex.printStackTrace();
        }

        // Sent on every path, so the handler always receives the outcome.
        this.activity.handler.sendMessage(message);
    }
}
