/*
 * Tests of the keep-alive service and of tracked events, which are read back from log lines tagged
 * "Bi" in the form "<name> {json}". After consent, initialiseSdk starts
 * KeepLiveNotificationService; running that service must post a foreground notification and log
 * one app_alive event, and the notification's tap leads to MainActivity. With the MMKV flag
 * KEY_IS_GE_TUI_WAKE_UP set, a fresh main-process start logs two wakeup_app events and clears the
 * flag, so the next start logs none. A home row click logs one app_click. The log is cleared
 * before each test, so counts cover only that test.
 */
package com.anythink.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import com.anythink.net.activity.MainActivity;
import com.fanjun.keeplive.KeepLiveClickActivity;
import com.fanjun.keeplive.KeepLiveNotificationService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.library.utils.FAdsPreference;
import com.mcd.ability.extrap.utils.DeviceUtil;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * J18 keep-alive and GeTui wake-up after consent, J19 tracked events in the log (tag "Bi").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class KeepAliveTrackingTest {

    private Application mApp;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        // Earlier output would otherwise add to the event counts.
        ShadowLog.clear();
    }

    @Test
    public void afterConsentKeepAliveNotificationOpensHome() {
        FAdsPreference.pushBoolean("SP_PRIVACY_AGREE", true);
        // Calls the SDK setup directly instead of going through the consent dialog.
        MainApplication.getInstance().initialiseSdk();

        Intent start = null;
        for (Intent intent : shadowOf(mApp).getAllStartedServices()) {
            if (KeepLiveNotificationService.class.getName().equals(intent.getComponent().getClassName())) {
                // Keeps the last matching intent if several starts were recorded.
                start = intent;
            }
        }
        assertNotNull(start);
        KeepLiveNotificationService service = Robolectric.buildService(KeepLiveNotificationService.class, start)
                .create().startCommand(0, 1).get();
        // The service must have called startForeground; this reads the notification it passed.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(mApp.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals("爱机守护宝，全心全意守护手机安全", shadowOf(notification).getContentText());
        assertEquals(R.mipmap.ic_axwf_launcher, notification.getSmallIcon().getResId());

        // onWorking tracks app_alive with the real foreground state
        List<JsonObject> alive = events("app_alive");
        assertEquals(1, alive.size());
        assertEquals("触发", alive.get(0).get("step").getAsString());
        // The expected value is read from DeviceUtil at assertion time, so the test holds
        // whichever foreground state Robolectric reports.
        assertEquals(!DeviceUtil.isBackground(mApp), alive.get(0).get("isForeground").getAsBoolean());

        // the tap opens the keep-alive's tap activity, whose click listener opens home
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // create() alone is enough for the start of home to be recorded; the activity is never
        // resumed.
        Robolectric.buildActivity(KeepLiveClickActivity.class, tap).create();
        Intent home = shadowOf(mApp).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // NEW_TASK is required because the start comes from outside an activity task.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void geTuiWakeUpFlagTracksTwoWakeupEventsOnce() throws Exception {
        // Set in the default MMKV instance before the simulated process start, which reads it.
        MMKV.defaultMMKV().encode("KEY_IS_GE_TUI_WAKE_UP", true);

        startMainProcessAgain();
        List<JsonObject> wakeups = events("wakeup_app");
        assertEquals(2, wakeups.size());
        // The first event carries the channel and the trigger step; the second carries the step
        // logged once a Context is available.
        assertEquals("个推", wakeups.get(0).get("wakeup_channel").getAsString());
        assertEquals("触发", wakeups.get(0).get("wakeup_step").getAsString());
        assertEquals("Context不为空", wakeups.get(1).get("wakeup_step").getAsString());
        // The flag is cleared after the events are logged, which is why the second start below
        // logs nothing.
        assertFalse(MMKV.defaultMMKV().decodeBool("KEY_IS_GE_TUI_WAKE_UP"));

        ShadowLog.clear();
        startMainProcessAgain();
        assertEquals(0, events("wakeup_app").size());
    }

    @Test
    public void homeRowClickRecordsAppClick() {
        FAdsPreference.pushBoolean("SP_PRIVACY_AGREE", true);
        // Consent is stored first, so no dialog covers the home rows.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Reuses HomeStartTest's helpers, which climb from the row title to its clickable row.
        HomeStartTest.click(HomeStartTest.find(activity.getWindow().getDecorView(), "病毒查杀"));

        List<JsonObject> clicks = events("app_click");
        assertEquals(1, clicks.size());
        assertEquals("app_click_name", clicks.get(0).get("elementName").getAsString());
        // elementDetail names the home row button; elementSource is the activity's class name.
        assertEquals("首页横条病毒查杀按钮", clicks.get(0).get("elementDetail").getAsString());
        assertEquals(MainActivity.class.getName(), clicks.get(0).get("elementSource").getAsString());
    }

    /** A new main-process start, as the system makes it: attachBaseContext, then onCreate. */
    private void startMainProcessAgain() throws Exception {
        // A second MainApplication object beside the running one; it is never registered with
        // Robolectric.
        MainApplication next = new MainApplication();
        // attachBaseContext is protected in ContextWrapper, so it is called by reflection.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        // Attached to the running application's base context, so the new instance reads the same
        // storage, including MMKV. This must happen before onCreate, which needs a base context.
        attach.invoke(next, mApp.getBaseContext());
        next.onCreate();
    }

    /** The properties of each Bi event of this name in the log, in order. */
    private static List<JsonObject> events(String name) {
        List<JsonObject> result = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Bi")) {
            // Requiring the " {" suffix keeps a name from matching longer names that share its
            // prefix: events("app") would not match "app_alive {".
            if (item.msg.startsWith(name + " {")) {
                // Skips the name and the space, leaving the JSON object text for Gson to parse.
                result.add(JsonParser.parseString(item.msg.substring(name.length() + 1)).getAsJsonObject());
            }
        }
        return result;
    }
}
