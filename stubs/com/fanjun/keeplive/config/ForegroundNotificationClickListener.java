// Part of the keep-alive stand-in (see com.fanjun.keeplive.KeepLive): called when the user taps
// the keep-alive notification.
package com.fanjun.keeplive.config;

import android.content.Context;
import android.content.Intent;

public interface ForegroundNotificationClickListener {
    void foregroundNotificationClick(Context context, Intent intent);
}
