package com.anythink.net.service;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.anythink.net.model.NotificationUIModel;
import com.anythink.net.utils.NotificationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Intercepts the clearable notifications of apps that are not on the white list: each is kept,
 * newest first, for NotificationActivity and removed from the status bar.
 */
public class NotificationListenerMonitorService extends NotificationListenerService {

    private static final List<NotificationUIModel> sNotifications = new ArrayList<>();

    public static List<NotificationUIModel> getNotifications() {
        return sNotifications;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationUtil.initWhiteList(this);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (!sbn.isClearable() || NotificationUtil.whiteList(this, sbn.getPackageName())) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        sNotifications.add(0, new NotificationUIModel(sbn.getPackageName(),
                extras.getCharSequence(Notification.EXTRA_TITLE, "").toString(),
                extras.getCharSequence(Notification.EXTRA_TEXT, "").toString(),
                sbn.getPostTime()));
        cancelNotification(sbn.getKey());
    }
}
