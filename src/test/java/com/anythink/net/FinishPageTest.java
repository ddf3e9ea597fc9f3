/*
 * Opens FinishActivity once per FINISH_TYPE value against preferences seeded beforehand. Each
 * header is checked against a regex prefix, and the set of visible shortcut rows is compared with
 * the expected set. One shortcut is clicked to check which activity it starts and that the page
 * finishes. A second test stores a download speed in each unit band and checks the unit shown and
 * the boosted value.
 */
package com.anythink.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.anythink.net.activity.CPUCoolActivity;
import com.anythink.net.activity.FinishActivity;
import com.anythink.net.utils.SharePreferenceUtil;
import com.anythink.net.utils.sp.helper.AppCacheHelper;
import com.library.utils.FAdsPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * J15: the result page's header and shortcut set per FINISH_TYPE, and its speed formatting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class FinishPageTest {

    /**
     * Every shortcut row the page has, in one fixed order. Both visibleRows() and ids() list ids
     * in this order, so the expected arrays may list theirs in any order.
     */
    private static final int[] ROWS = {R.id.rl_speed, R.id.rl_cpu, R.id.rl_notify, R.id.rl_battery,
            R.id.rl_clean, R.id.rl_tiktok, R.id.rl_wechat, R.id.rl_qq, R.id.rl_wifi, R.id.rl_picture,
            R.id.rl_ks, R.id.rl_app, R.id.rl_volume, R.id.rl_security_check, R.id.rl_virus, R.id.rl_water_clean};

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void headerAndShortcutsFollowTheType() {
        // Kuaishou installed: the video shortcut of the mixed sets is rl_ks
        PackageInfo ks = new PackageInfo();
        // This state is set before any page opens and holds for every case. It is an installed
        // package, a notification count of "7" for the notification header, a flag, and a reduced
        // memory of 300 MB (314,572,800 bytes).
        ks.packageName = "com.smile.gifmaker";
        shadowOf(app.getPackageManager()).installPackage(ks);
        SharePreferenceUtil.put(app, "SP_NOTIFICATION_CLEAN_NUM", "7");
        FAdsPreference.pushBoolean("SP_WATER_MELON_30_MINUTE_FLAG", true);
        AppCacheHelper.updateHasReducedMemory(app, true);
        AppCacheHelper.updateLastReducedMemory(app, 300L * 1024 * 1024);

        // Each case holds the type, a header regex and the rows expected to show. The last case
        // uses a literal type string.
        Object[][] cases = {
                {FinishActivity.EVENT_TYPE_VIRUS, "查杀完成", new int[]{R.id.rl_speed, R.id.rl_notify, R.id.rl_battery, R.id.rl_wifi}},
                {FinishActivity.EVENT_TYPE_BATTERY, "已为您延长续航\\d+分钟", new int[]{R.id.rl_speed, R.id.rl_tiktok, R.id.rl_wechat, R.id.rl_wifi}},
                {FinishActivity.EVENT_TYPE_NETWORK_SPEED, "网速提升\\d+%", new int[]{R.id.rl_speed, R.id.rl_cpu, R.id.rl_notify, R.id.rl_clean}},
                {FinishActivity.EVENT_TYPE_NOTIFICATION, "通知清理完成 已清理7条通知", new int[]{R.id.rl_cpu, R.id.rl_battery, R.id.rl_wifi, R.id.rl_app, R.id.rl_volume, R.id.rl_security_check}},
                {FinishActivity.EVENT_TYPE_DAILY_SPEED, "已释放.+内存 后台应用已清理，手机运行更流畅", new int[]{R.id.rl_cpu, R.id.rl_notify, R.id.rl_wechat, R.id.rl_ks}},
                {FinishActivity.EVENT_DEEP_CLEAN, "深度加速完成", new int[]{R.id.rl_speed, R.id.rl_cpu, R.id.rl_notify, R.id.rl_battery}},
                {FinishActivity.EVENT_TYPE_KS, "加速完成", new int[]{R.id.rl_speed, R.id.rl_cpu, R.id.rl_battery, R.id.rl_security_check}},
                {FinishActivity.EVENT_TYPE_TIK_TOK, "加速完成", new int[]{R.id.rl_speed, R.id.rl_cpu, R.id.rl_battery, R.id.rl_security_check}},
                {FinishActivity.EVENT_TYPE_WATER_MELON, "这里很干净！看看其他功能", new int[]{R.id.rl_speed, R.id.rl_cpu, R.id.rl_battery, R.id.rl_security_check}},
                {FinishActivity.EVENT_TYPE_SECURITY_CHECK, "建议优化以下功能", new int[]{R.id.rl_clean, R.id.rl_wifi, R.id.rl_virus, R.id.rl_ks}},
                {FinishActivity.EVENT_TYPE_CPU, "降温完成 手机温度已恢复正常", new int[]{R.id.rl_clean, R.id.rl_wechat, R.id.rl_qq, R.id.rl_wifi, R.id.rl_picture, R.id.rl_ks}},
                {"YOUR_PLACEMENT_ID", "优化完成", new int[]{R.id.rl_speed, R.id.rl_notify, R.id.rl_clean, R.id.rl_tiktok}},
        };
        for (Object[] c : cases) {
            FinishActivity page = open((String) c[0]);
            // Appending ".*" means only a prefix must match the header, which joins the big and
            // small titles. \\d+ accepts any number the page computes.
            assertTrue(c[0] + ": " + header(page), header(page).matches((String) c[1] + ".*"));
            assertEquals((String) c[0], ids((int[]) c[2]), visibleRows(page));
        }

        FinishActivity page = open(FinishActivity.EVENT_TYPE_NETWORK_SPEED);
        // Drops the intents queued while earlier pages opened, so the next one comes from this
        // click.
        shadowOf(app).clearNextStartedActivities();
        page.findViewById(R.id.rl_cpu).performClick();
        assertEquals(CPUCoolActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void networkSpeedKeepsItsUnit() {
        // One speed per unit band, and index i doubles as the power of 1024 the page divides by.
        // 50_000 B/s, for example, is shown in KB/s.
        long[] speeds = {500, 50_000, 50_000_000, 1_500_000_000};
        String[] units = {"B/s", "KB/s", "MB/s", "GB/s"};
        for (int i = 0; i < speeds.length; i++) {
            // The int cast keeps every value, since 1_500_000_000 is below Integer.MAX_VALUE
            // (2,147,483,647).
            SharePreferenceUtil.put(app, "SP_CACHE_DOWNLOAD_SPEED", (int) speeds[i]);
            FinishActivity page = open(FinishActivity.EVENT_TYPE_NETWORK_SPEED);
            String big = ((TextView) page.findViewById(R.id.big_title)).getText().toString();
            // Strips every non-digit from the big title, leaving the boost percent as a number.
            int percent = Integer.parseInt(big.replaceAll("\\D", ""));
            Matcher m = Pattern.compile("当前网速约 (\\d+\\.\\d\\d) (\\S+)")
                    .matcher(((TextView) page.findViewById(R.id.small_title)).getText());
            assertTrue(m.matches());
            assertEquals(units[i], m.group(2));
            // With 50_000 and a 20 percent boost, 60,000 / 1024 = 58.59375 is shown as "58.59".
            // The 0.006 tolerance covers rounding to two decimals, which is off by at most 0.005.
            double expected = speeds[i] * (1 + percent / 100.0) / Math.pow(1024, i);
            assertEquals(expected, Double.parseDouble(m.group(1)), 0.006);
        }
    }

    private FinishActivity open(String type) {
        Intent intent = new Intent(app, FinishActivity.class).putExtra(FinishActivity.FINISH_TYPE, type);
        FinishActivity page = Robolectric.buildActivity(FinishActivity.class, intent).setup().get();
        // Idles through HomeStartTest so work the page posts finishes before its views are read.
        HomeStartTest.idle();
        return page;
    }

    private static String header(FinishActivity page) {
        String small = ((TextView) page.findViewById(R.id.small_title)).getText().toString();
        // A non-empty small title is joined after one space, and an empty one adds nothing.
        return ((TextView) page.findViewById(R.id.big_title)).getText() + (small.isEmpty() ? "" : " " + small);
    }

    private static List<Integer> visibleRows(FinishActivity page) {
        List<Integer> shown = new ArrayList<>();
        for (int id : ROWS) {
            if (page.findViewById(id).getVisibility() == View.VISIBLE) shown.add(id);
        }
        return shown;
    }

    /**
     * Walks ROWS and keeps the ids found in expected, so the result follows ROWS order.
     */
    private static List<Integer> ids(int[] expected) {
        List<Integer> list = new ArrayList<>();
        for (int id : ROWS) {
            for (int e : expected) if (e == id) list.add(id);
        }
        return list;
    }
}
