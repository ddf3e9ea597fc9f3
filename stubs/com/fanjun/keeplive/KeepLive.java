// Small replacement for the keep-alive library (not served by a package registry): startWork
// runs KeepLiveNotificationService, a foreground service that shows the given notification.
package com.fanjun.keeplive;

import android.app.Application;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;

public final class KeepLive {

    public enum RunMode {
        ROGUE
    }

    static ForegroundNotification sForegroundNotification;
    static KeepLiveService sKeepLiveService;

    private KeepLive() {
    }

    public static void startWork(Application application, RunMode runMode,
                                 ForegroundNotification foregroundNotification,
                                 KeepLiveService keepLiveService) {
        sForegroundNotification = foregroundNotification;
        sKeepLiveService = keepLiveService;
        ContextCompat.startForegroundService(application,
                new Intent(application, KeepLiveNotificationService.class));
    }
}
