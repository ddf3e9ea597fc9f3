/*
 * get100Volume and setVoice100 convert between media-volume steps and percent, each rounding to
 * the nearest; the saved level lives in SharePreferenceUtil, so it outlives this object.
 */
package com.anythink.net.utils.audio;

import android.content.Context;
import android.media.AudioManager;

import com.anythink.net.utils.SharePreferenceUtil;

/**
 * Media volume on a 0 to 100 scale through AudioManager. The volume before "max" is kept, so
 * resetSystemVolume can bring it back.
 */
public class VolumeControlHelper {

    private static final String SP_VOLUME_BEFORE_MAX = "SP_VOLUME_BEFORE_MAX";

    private final Context mContext;
    private final AudioManager mAudioManager;

    public VolumeControlHelper(Context context) {
        mContext = context.getApplicationContext();
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int get100CurrentVolume() {
        return get100Volume(mAudioManager);
    }

    static int get100Volume(AudioManager audioManager) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: 7 of 15 steps gives 46.67, rounded to 47; a zero maximum gives 0.
        return max <= 0 ? 0 : Math.round(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max);
    }

    public void setMaxSystemVolume() {
        // Saved before setting 100, so a second call while at max stores 100.
        SharePreferenceUtil.put(mContext, SP_VOLUME_BEFORE_MAX, get100CurrentVolume());
        setVoice100(100);
    }

    public void resetSystemVolume() {
        // 50 when nothing was saved; the cast holds since put stored an Int.
        setVoice100((int) SharePreferenceUtil.get(mContext, SP_VOLUME_BEFORE_MAX, 50));
    }

    public void setVoice100(int volume) {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 47 percent of 15 steps is 7.05, rounded to step 7, so a read-write round trip keeps the
        // step.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volume * max / 100f), AudioManager.FLAG_SHOW_UI);
    }
}
