/*
 * Drives the notification cleaner under Robolectric. One test grants listener access and feeds two
 * notifications through the monitor service. It then follows the activity's list, its clean-all
 * button and the result page. The other test leaves access off and checks that the permission
 * button opens the system listener settings. The service's static getNotifications collection
 * outlives each test, so setUp empties it first. Helpers build notifications, read view text and
 * drain the main looper, which must run before views show posted work.
 */
package com.anythink.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.activity.FinishActivity;
import com.anythink.net.activity.NotificationActivity;
import com.anythink.net.service.NotificationListenerMonitorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J13: intercepted notifications are listed and cleaned; without listener access the settings open. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The collection is static, so notifications left from an earlier test would push the
        // count away from the single interception expected below.
        NotificationListenerMonitorService.getNotifications().clear();
    }

    @Test
    public void interceptsListsAndCleansNotifications() {
        // Writing this package/class pair into the secure setting is how listener access is
        // granted here; the second test skips it and so sees the permission panel instead of the
        // list.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationListenerMonitorService.class.getName());
        // setupService creates the service and runs its onCreate, so it is ready to receive
        // onNotificationPosted.
        NotificationListenerMonitorService service = Robolectric.setupService(NotificationListenerMonitorService.class);
        for (StatusBarNotification sbn : new StatusBarNotification[]{
                post("com.spam.shop", "大促销", "全场五折"), post("com.tencent.mm", "微信", "新消息")}) {
            // The notification is made active on the shadow before it is posted, so the service
            // has something to cancel; the assertions below show the spam one removed and the
            // white-listed one kept.
            shadowOf(service).addActiveNotification(sbn);
            service.onNotificationPosted(sbn);
        }
        // the spam one is taken off the status bar, the white-listed one stays
        assertEquals("com.tencent.mm", service.getActiveNotifications()[0].getPackageName());
        assertEquals(1, service.getActiveNotifications().length);

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // Drains queued main-thread work so the list and the count label reflect the interception
        // before they are read.
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_notification_list).getVisibility());
        assertEquals("已拦截 1 条通知", text(activity.findViewById(R.id.tv_notification_count)));
        RecyclerView list = activity.findViewById(R.id.rv_notification);
        // Only the spam notification was intercepted, so there is exactly one row, carrying its
        // title and text.
        assertEquals(1, list.getChildCount());
        assertEquals("大促销", text(list.getChildAt(0).findViewById(R.id.notification_title)));
        assertEquals("全场五折", text(list.getChildAt(0).findViewById(R.id.notification_text)));

        // Clean-all empties the adapter and starts the result page; the looper must idle before
        // either can be observed.
        activity.findViewById(R.id.btn_clean_all).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // The started intent is typed as a notification clean, and the page built from that same
        // intent must name the cleaned count, 1, in its subtitle.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishActivity.EVENT_TYPE_NOTIFICATION, result.getStringExtra(FinishActivity.FINISH_TYPE));
        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class, result).setup().get();
        idle();
        assertTrue(text(finish.findViewById(R.id.small_title)).contains("1"));
    }

    @Test
    public void withoutAccessTheSettingsOpen() {
        // No listener setting is written here, so the activity shows the permission panel rather
        // than the list.
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_notification_permission).getVisibility());
        activity.findViewById(R.id.btn_notification_permission).performClick();
        idle();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    private static StatusBarNotification post(String pkg, String title, String text) {
        // Channel "c" only satisfies the builder; the title and text are what the list rows show.
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).setContentText(text).build();
        // Package and op package are both pkg, with id 1, no tag, uid and pid 0, the current user
        // and the current time as post time.
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    private static String text(View view) {
        // Callers must pass a TextView, or the cast fails.
        return ((TextView) view).getText().toString();
    }

    private static void idle() {
        // idle runs every task already queued on the main looper, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
