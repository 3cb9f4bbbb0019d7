/*
 * Each click flips MitoList's voiceOn, then updateVoiceIcon saves the new state and swaps the
 * icon.
 */
package cn.com.ixnedor.flag.pro.activity;

import android.view.View;

/**
 * 语音开关的点击监听
 *
 */
final class VoiceSwitchListener implements View.OnClickListener {
    private MitoList activity = null;

    VoiceSwitchListener(MitoList activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.voiceOn = !this.activity.voiceOn;
        this.activity.updateVoiceIcon(); // 语音切换图标的调整
    }
}
