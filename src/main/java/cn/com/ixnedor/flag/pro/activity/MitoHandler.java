/*
 * Runs on the main thread of the MitoList that built it and reacts to two codes. Code 1 shows the
 * center item's text and loads the first three images. Code 3 shows a toast with the error text
 * carried in the message data. Every message, whatever its code, then dismisses the loading dialog
 * if one exists.
 */
package cn.com.ixnedor.flag.pro.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.com.ixnedor.basic.model.Mito;
import cn.com.ixnedor.flag.pro.R;

final class MitoHandler extends Handler {
    private MitoList activity = null;

    MitoHandler(MitoList activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // 数据就绪，显示当前图片
        if (1 == msg.what) {
            this.activity.centerImage.bringToFront();
            this.activity.speakCurrentItem();

            // The first three items are only loaded when the group has at least 3 items. The
            // title is shown and spoken either way.
            if (this.activity.mitoItems.size() >= 3) {
                // Items 0, 1 and 2 go to image1, image2 and image3, which onCreate orders as the
                // left, center and right views.
                this.activity.loadImage(((Mito) this.activity.mitoItems.get(0)).getImgUrl(), R.id.image1);
                this.activity.loadImage(((Mito) this.activity.mitoItems.get(1)).getImgUrl(), R.id.image2);
                this.activity.loadImage(((Mito) this.activity.mitoItems.get(2)).getImgUrl(), R.id.image3);
            }
        }

        // 加载失败
        if (3 == msg.what) {
            // The toast reads a newline followed by the bundle's message text, or is empty when
            // there is no such text.
            String errorMessage = "";
            Bundle bundle = msg.getData();
            if (bundle != null) {
                String exceptionString = bundle.getString("message");
                if (exceptionString != null) {
                    errorMessage += "\n" + exceptionString;
                }
            }
            Toast.makeText(this.activity.context, errorMessage, Toast.LENGTH_LONG).show();
        }

        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
