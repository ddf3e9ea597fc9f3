/*
 * Registers a receiver for the volume-change broadcast and, for media-stream changes only, hands
 * the listener the current media volume on VolumeControlHelper's 0 to 100 scale. Each
 * registerReceiver needs a matching unregisterReceiver; the listener may be set before or after
 * registering.
 */
package com.anythink.net.utils.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Listens for the system's volume-change broadcast and reports the media volume on a 0 to 100
 * scale.
 */
public class VolumeChangeObserver {

    /**
     * Platform broadcast action and extra, given as strings since they are not public constants.
     */
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    private final Context mContext;
    private final AudioManager mAudioManager;
    private VolumeChangeListener mVolumeChangeListener;
    private BroadcastReceiver mReceiver;

    public VolumeChangeObserver(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        mVolumeChangeListener = listener;
    }

    public void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast fires for every stream; -1 drops one without a stream type, and
                // the volume is read from AudioManager, not from the extras.
                if (intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC
                        && mVolumeChangeListener != null) {
                    mVolumeChangeListener.onVolumeChanged(VolumeControlHelper.get100Volume(mAudioManager));
                }
            }
        };
        mContext.registerReceiver(mReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void unregisterReceiver() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            // Cleared so a second call does nothing instead of unregistering twice, which would
            // throw.
            mReceiver = null;
        }
    }
}
