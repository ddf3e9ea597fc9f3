// Part of the keep-alive stand-in (see KeepLive): the foreground service. It shows the
// ForegroundNotification on its own channel; a tap opens KeepLiveClickActivity, which calls the
// ForegroundNotificationClickListener. KeepLiveService.onWorking runs when it starts, onStop when
// it is destroyed.
package com.fanjun.keeplive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.fanjun.keeplive.config.ForegroundNotification;

public class KeepLiveNotificationService extends Service {

    private static final String CHANNEL_ID = "keep_live";
    private static final int NOTIFICATION_ID = 13691;

    private boolean mWorking;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ForegroundNotification notification = KeepLive.sForegroundNotification;
        if (notification == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        startForeground(NOTIFICATION_ID, buildNotification(notification));
        if (!mWorking) {
            mWorking = true;
            if (KeepLive.sKeepLiveService != null) {
                KeepLive.sKeepLiveService.onWorking();
            }
        }
        return START_STICKY;
    }

    private Notification buildNotification(ForegroundNotification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    notification.getTitle(), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Intent click = new Intent(this, KeepLiveClickActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getDescription())
                .setSmallIcon(notification.getIconRes())
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWorking && KeepLive.sKeepLiveService != null) {
            KeepLive.sKeepLiveService.onStop();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
