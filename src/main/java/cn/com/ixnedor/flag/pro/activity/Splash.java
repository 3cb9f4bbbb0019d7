package cn.com.ixnedor.flag.pro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import cn.com.ixnedor.basic.model.GroupResponse;
import cn.com.ixnedor.basic.util.ItemCache;
import cn.com.ixnedor.basic.util.StreamUtils;
import cn.com.ixnedor.basic.xml.XmlParser;
import cn.com.ixnedor.basic.xml.handler.GroupHandler;
import cn.com.ixnedor.flag.pro.R;

public class Splash extends Activity {
    private final long delayMillis = 200;
    /**
     * Shared by every activity. MitoList fills it itself if it is still null.
     */
    public static GroupResponse mitoConfig = null;

    /**
     * Reads "mito_list.xml" through the class loader, not from assets, as UTF-8. Returns
     * null when the file is empty or anything fails, so callers must handle null.
     */
    public static GroupResponse loadMitoConfig() {
        try {
            String xml = StreamUtils.readStream(MitoList.class.getClassLoader().getResourceAsStream("mito_list.xml"));
            if (xml != null && !"".equals(xml)) {
                return (GroupResponse) new XmlParser(new GroupHandler(), xml).parse();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    Handler handler = new SplashHandler(this);

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        ItemCache.items.add(this);
        new SplashThread(this).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ItemCache.items.remove(this);
    }

}
