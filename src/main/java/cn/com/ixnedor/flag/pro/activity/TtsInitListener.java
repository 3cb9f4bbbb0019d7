/*
 * Once the engine that MitoList.onActivityResult created finishes starting, sets its language to
 * US English and logs when that language is unavailable; a failed start is ignored.
 */
package cn.com.ixnedor.flag.pro.activity;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

final class TtsInitListener implements TextToSpeech.OnInitListener {
    private MitoList activity;

    TtsInitListener(MitoList activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = activity.tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.v("TTS", "Language is not available");
            }
        }
    }
}
