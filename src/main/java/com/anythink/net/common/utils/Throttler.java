package com.anythink.net.common.utils;

import android.os.SystemClock;

/**
 * Tells taps that come too close together from others, within a window in milliseconds.
 */
public class Throttler {

    private final long windowMs;

    private long lastEventTime;

    private long lastTestTime;

    public Throttler(long windowMs) {
        this.windowMs = windowMs;
    }

    /**
     * True when an accepted event happened less than the window ago; otherwise this event is
     * accepted and starts a new window.
     */
    public boolean isEventTooFrequent() {
        long now = SystemClock.elapsedRealtime();
        if (lastEventTime != 0 && now - lastEventTime < windowMs) {
            return true;
        }
        lastEventTime = now;
        return false;
    }

    /**
     * True when this call comes within the window of the call before it, so a run of quick taps
     * reports true for each tap after the first.
     */
    public boolean isTestFrequent() {
        long now = SystemClock.elapsedRealtime();
        boolean frequent = lastTestTime != 0 && now - lastTestTime < windowMs;
        lastTestTime = now;
        return frequent;
    }
}
