/*
 * Follows memory speed-up, battery saver and cooling from their home entries to the result page.
 * The test sets each input through the shadows: memory info on the activity manager and a sticky
 * battery broadcast for level, temperature and status. resultHeader polls until a result page is
 * requested, checks its type and reads its header. show makes a window app-visible so its
 * autoplaying animations run. Each flow then starts a second time to confirm that the shortcut
 * leads straight to the result. The battery test rewinds its timestamp to show the window ending.
 */
package com.anythink.net;

import static com.anythink.net.NetScreens.asked;
import static com.anythink.net.NetScreens.home;
import static com.anythink.net.NetScreens.homeRow;
import static com.anythink.net.NetScreens.next;
import static com.anythink.net.NetScreens.text;
import static com.anythink.net.NetScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.TextView;

import com.anythink.net.activity.BatteryAnimationActivity;
import com.anythink.net.activity.BatteryAppListActivity;
import com.anythink.net.activity.BatteryOptimizationActivity;
import com.anythink.net.activity.CPUCoolActivity;
import com.anythink.net.activity.FinishActivity;
import com.anythink.net.activity.FinishAnimationActivity;
import com.anythink.net.activity.MemoryCleanActivity;
import com.anythink.net.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/**
 * J3, J4, J5: memory speed-up, battery saver and cooling from their home entries to their result
 * pages, and the windows inside which a second start goes straight to the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedBatteryCoolingTest {

    /**
     * A binary megabyte, used for all the memory sizes below.
     */
    private static final long MB = 1024 * 1024;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        NetScreens.closeAll();
    }

    @Test
    public void memoryCleanShowsTheFreedMemoryThenOnlyTheResultInsideTheWindow() throws Exception {
        // With 1024 MB of 4096 MB available, 3072 is in use: 75%.
        memory(1024 * MB);
        Activity home = home();
        speedShortcut(home).performClick();
        MemoryCleanActivity clean = next(MemoryCleanActivity.class);
        assertEquals("内存占用 75%", text(clean, R.id.tv_memory_ratio));

        // Raising available memory from 1024 to 1536 MB makes the freed amount 512 MB, which the
        // header reports.
        memory(1536 * MB); // the killed processes' memory comes free while the animation plays
        show(clean);
        String header = resultHeader(FinishActivity.EVENT_TYPE_DAILY_SPEED);
        assertEquals(app.getString(R.string.finish_speed_big_title, Formatter.formatShortFileSize(app, 512 * MB)), header);
        assertTrue(clean.isFinishing());

        // A second start inside the window skips cleaning and shows the plain title, and the
        // result page's shortcut likewise leads to a result page.
        speedShortcut(home).performClick();
        assertEquals(app.getString(R.string.finish_speed_big_title_text), resultHeader(FinishActivity.EVENT_TYPE_DAILY_SPEED));
        MemoryCleanActivity.start(app); // the result page's shortcut
        assertTrue(asked(FinishActivity.class));
    }

    @Test
    public void batterySaverListsRunningAppsAndExtendsTheBatteryThenWaitsThirtyMinutes() throws Exception {
        // Installing one package gives the app list exactly one running app to report.
        PackageInfo drain = new PackageInfo();
        drain.packageName = "com.example.drain";
        drain.applicationInfo = new ApplicationInfo();
        drain.applicationInfo.packageName = drain.packageName;
        shadowOf(app.getPackageManager()).installPackage(drain);
        // A temperature of 315 tenths of a degree is shown as 31 ℃; level 37 of scale 100 becomes
        // 37%, with charging status and good health.
        battery(315, BatteryManager.BATTERY_STATUS_CHARGING);
        Activity home = home();
        homeRow(home, "超强省电").findViewById(R.id.item_button).performClick();

        BatteryOptimizationActivity saver = next(BatteryOptimizationActivity.class);
        assertEquals("37%", text(saver, R.id.tv_battery_num));
        assertEquals("31 ℃", text(saver, R.id.tv_temperature));
        assertEquals("充电", text(saver, R.id.tv_status));
        assertEquals("健康", text(saver, R.id.tv_health));
        // The estimate may vary, so only the form is pinned: between 2.0 and 3.0 hours.
        assertTrue(text(saver, R.id.tv_battery_des).matches("开启省电模式\n手机多用(2\\.\\d|3\\.0)小时"));
        saver.findViewById(R.id.btn_battery).performClick();

        BatteryAppListActivity list = next(BatteryAppListActivity.class);
        waitFor(() -> list.findViewById(R.id.ll_layout).getVisibility() == View.VISIBLE, 10);
        assertEquals("已为您查找到1个应用正在偷偷耗电", text(list, R.id.tv_total));
        list.findViewById(R.id.uninstall).performClick();

        ActivityController<BatteryAnimationActivity> animation = NetScreens.launchNext(BatteryAnimationActivity.class);
        // While stopped, 6000 ms pass without the finish page being requested; after resuming,
        // 5000 ms more bring it, so time spent stopped does not count.
        animation.pause().stop(); // the user leaves for a while and comes back
        NetScreens.idle(6000);
        assertFalse(asked(FinishAnimationActivity.class));
        animation.restart().resume();
        NetScreens.idle(5000);
        assertTrue(asked(FinishAnimationActivity.class));
        show(next(FinishAnimationActivity.class));
        assertTrue(resultHeader(FinishActivity.EVENT_TYPE_BATTERY).matches("已为您延长续航\\d+分钟"));

        homeRow(home, "超强省电").findViewById(R.id.item_button).performClick();
        assertTrue(resultHeader(FinishActivity.EVENT_TYPE_BATTERY).startsWith("已为您延长续航"));
        // Moving the stored time back 31 minutes ends the 30-minute window, so the entry opens the
        // saver page again.
        SharePreferenceUtil.put(app, "SP_BATTERY_30_MINUTE", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(31));
        homeRow(home, "超强省电").findViewById(R.id.item_button).performClick();
        assertTrue(asked(BatteryOptimizationActivity.class));
    }

    @Test
    public void batteryListWithoutRunningAppsSaysSo() {
        BatteryAppListActivity.start(app);
        BatteryAppListActivity list = next(BatteryAppListActivity.class);
        // No extra packages are installed, so the empty label shows and the list stays hidden.
        waitFor(() -> list.findViewById(R.id.tv_no).getVisibility() == View.VISIBLE, 10);
        assertEquals(View.GONE, list.findViewById(R.id.ll_layout).getVisibility());
    }

    @Test
    public void coolingCountsDownAndTurnsTheHomeRowNormalUntilDue() throws Exception {
        // 420 tenths gives 42.0, which appears both on the home row and on the cooling page.
        battery(420, BatteryManager.BATTERY_STATUS_DISCHARGING);
        Activity home = home();
        assertEquals(app.getString(R.string.cpu_text, "42.0"), rowText(home));
        homeRow(home, "手机降温").findViewById(R.id.item_button).performClick();

        CPUCoolActivity cool = next(CPUCoolActivity.class);
        assertEquals("42.0℃", text(cool, R.id.text_temperature));
        show(cool);
        assertEquals(app.getString(R.string.finish_cpu_big_title), resultHeader(FinishActivity.EVENT_TYPE_CPU));
        float shown = Float.parseFloat(text(cool, R.id.text_temperature).replace("℃", ""));
        // The page shows a cooled temperature between 36.1 and 39.9 degrees.
        assertTrue(shown >= 36.1f && shown <= 39.9f);
        // After cooling, the home row reads normal until cooling is due again.
        assertEquals(app.getString(R.string.phone_status_normal_text), rowText(home));

        homeRow(home, "手机降温").findViewById(R.id.item_button).performClick();
        assertEquals(app.getString(R.string.finish_cpu_big_title), resultHeader(FinishActivity.EVENT_TYPE_CPU));
    }

    /** The host leaves a new window app-invisible, so its autoplaying animations would not start. */
    private static void show(Activity activity) {
        ((ViewRootImpl) activity.getWindow().getDecorView().getParent()).dispatchAppVisibility(true);
    }

    /** Waits for the result page, checks its type and returns its header. */
    private String resultHeader(String type) throws InterruptedException {
        // Polls for up to 30 seconds of real time, idling 500 ms and sleeping 10 ms on each pass,
        // and fails if no result page appears.
        for (long end = System.currentTimeMillis() + 30_000; !asked(FinishActivity.class); Thread.sleep(10)) {
            assertTrue("no result page", System.currentTimeMillis() < end);
            NetScreens.idle(500);
        }
        // peek leaves the intent in place, so next() can still build the page from it.
        Intent intent = shadowOf(app).peekNextStartedActivity();
        assertEquals(type, intent.getStringExtra(FinishActivity.FINISH_TYPE));
        return text(next(FinishActivity.class), R.id.big_title);
    }

    private View speedShortcut(Activity home) {
        homeRow(home, "超强省电");
        return home.findViewById(R.id.rl_speed);
    }

    private static String rowText(Activity home) {
        return ((TextView) homeRow(home, "手机降温").findViewById(R.id.item_text)).getText().toString();
    }

    private void memory(long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Total memory is fixed at 4096 MB, so the tests only vary availMem.
        info.totalMem = 4096 * MB;
        info.availMem = available;
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    private void battery(int tenthsOfDegree, int status) {
        // The broadcast is sticky, so pages that register later still receive the battery state.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
    }
}
