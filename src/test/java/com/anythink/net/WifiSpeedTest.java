/*
 * Tests the WiFi speed flow against SpeedTestServer running on the loopback address. pointAt
 * stores that server's URL under SpeedTestService's preference key, the scanner asks for the
 * service, and measure runs it and opens the result screen the scanner leads to. The tests cover
 * the full path from the home row, the retry dialog when nothing listens on the port, leaving the
 * speed-up screen, and a table of ping and download cases for the ratings. The server field is
 * shared with tearDown, which stops the server after the screens are closed.
 */
package com.anythink.net;

import static com.anythink.net.NetScreens.asked;
import static com.anythink.net.NetScreens.text;
import static com.anythink.net.NetScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.anythink.net.activity.FinishActivity;
import com.anythink.net.activity.SpeedUpActivity;
import com.anythink.net.activity.WifiSpeedScannerActivity;
import com.anythink.net.activity.WifiSpeedStateResultActivity;
import com.anythink.net.service.SpeedTestService;
import com.anythink.net.utils.SharePreferenceUtil;
import com.anythink.speedtest.SpeedTestServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;

/**
 * J7: the WiFi speed test against the speed-test server of stubs/, started on the loopback
 * address, its failure dialog, and the result screen's ratings.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSpeedTest {

    private HttpServer server;

    @After
    public void tearDown() {
        NetScreens.closeAll();
        if (server != null) {
            server.stop(0);
        }
    }

    private static void pointAt(int port) {
        // The URL ends with a slash; callers pass either the port the server actually bound or one
        // reserved just before.
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), SpeedTestService.SP_SPEED_TEST_SERVER, "http://127.0.0.1:" + port + "/");
    }

    /** Runs the service the scanner asked for and opens the result screen it leads to. */
    private static WifiSpeedStateResultActivity measure() {
        // The service runs only here, after the scanner has asked for it; 60 is the limit waitFor
        // is given for the result screen to be asked for.
        NetScreens.runService(SpeedTestService.class);
        waitFor(() -> asked(WifiSpeedStateResultActivity.class), 60);
        return NetScreens.next(WifiSpeedStateResultActivity.class);
    }

    @Test
    public void homeRowMeasuresTheLocalServerAndEndsOnTheSpeedUpResult() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back from the server's
        // address.
        server = SpeedTestServer.start(0);
        pointAt(server.getAddress().getPort());
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home");
        // The connection info is faked with the SSID "home", which the result screen must display.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        NetScreens.homeRow(NetScreens.home(), "WIFI加速").findViewById(R.id.item_button).performClick();
        NetScreens.next(WifiSpeedScannerActivity.class);
        WifiSpeedStateResultActivity result = measure();

        Intent intent = result.getIntent();
        for (String key : new String[]{"KEY_PING", "KEY_DOWNLOAD", "KEY_UPLOAD"}) {
            // Ping, download and upload must each arrive as positive doubles, so all three phases
            // ran against the server.
            assertTrue(key, intent.getDoubleExtra(key, 0) > 0);
        }
        // Any unit prefix, or none, is accepted after a number such as 1.50, so both "MB/s" and a
        // bare "B/s" match.
        assertTrue(text(result, R.id.wifi_speed_result_value), text(result, R.id.wifi_speed_result_value).matches("当前网速 [0-9.]+ [KMGT]?B/s"));
        assertEquals("home", text(result, R.id.tv_network_ssid));
        assertTrue((int) SharePreferenceUtil.get(result, "SP_CACHE_DOWNLOAD_SPEED", 0) > 0);

        result.findViewById(R.id.btn_video_delay_speed_up).performClick();
        NetScreens.next(SpeedUpActivity.class);
        // Five seconds of looper time let the speed-up screen finish and ask for FinishActivity.
        NetScreens.idle(5000);
        Activity finish = NetScreens.next(FinishActivity.class);
        assertEquals(FinishActivity.EVENT_TYPE_NETWORK_SPEED, finish.getIntent().getStringExtra(FinishActivity.FINISH_TYPE));
    }

    @Test
    public void unreachableServerOffersRetryThatSucceedsOnceItRuns() throws Exception {
        int port;
        // The socket is closed once its free port is known, so nothing listens there until the
        // server is started on it later.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        pointAt(port);
        ActivityController<WifiSpeedScannerActivity> controller = NetScreens.launch(WifiSpeedScannerActivity.class, new Intent());
        FragmentActivity scanner = controller.get();
        // Saving state before stopping mirrors the user leaving; the failure then arrives while
        // the screen is stopped.
        controller.pause().saveInstanceState(new Bundle()).stop(); // the test fails while the user is elsewhere
        NetScreens.runService(SpeedTestService.class);
        waitFor(() -> scanner.getSupportFragmentManager().findFragmentByTag("WIFI_TEST") != null, 30);
        controller.restart().resume();

        // The server is started on the same port before the retry, so the second attempt can reach
        // it.
        server = SpeedTestServer.start(port);
        DialogFragment dialog = (DialogFragment) scanner.getSupportFragmentManager().findFragmentByTag("WIFI_TEST");
        assertTrue(NetScreens.click(dialog.requireDialog().getWindow().getDecorView(), "重试"));
        assertTrue(measure().getIntent().getDoubleExtra("KEY_DOWNLOAD", 0) > 0);
    }

    @Test
    public void leavingTheSpeedUpOpensNoResultPage() {
        ActivityController<SpeedUpActivity> controller = Robolectric.buildActivity(SpeedUpActivity.class).setup();
        controller.get().onBackPressed();
        NetScreens.idle(20);
        // The back press opens a dialog tagged "SpeedUpActivity" instead of leaving the screen at
        // once.
        DialogFragment persuade = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("SpeedUpActivity");
        assertTrue(NetScreens.click(persuade.requireDialog().getWindow().getDecorView(), "残忍离开"));
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        NetScreens.idle(5000);
        // Even after five seconds, the finished speed-up must not ask for FinishActivity once the
        // user has left.
        assertFalse(asked(FinishActivity.class));
    }

    @Test
    public void ratesTheDelayAndBucketsTheSpeed() {
        // ping (the screen adds 15 to 20 ms), download bytes/s -> verdict, speed text, bucket
        Object[][] cases = {
                {100d, 3d * 1024 * 1024, R.string.internet_significant_delay, "3.00 MB/s", 3},
                {50d, 1.5 * 1024 * 1024, R.string.internet_little_delay, "1.50 MB/s", 2},
                {20d, 600d * 1024, R.string.internet_no_noticeable_delay, "600.00 KB/s", 1},
                {1d, 100d, R.string.internet_no_delay, "100.00 B/s", 0},
                {1d, 2d * 1024 * 1024 * 1024, R.string.internet_no_delay, "2.00 GB/s", 3},
        };
        // Example: 3 * 1024 * 1024 bytes/s shows as 3.00 MB/s in bucket 3, and 2 GB/s also lands
        // in bucket 3, so the top bucket has no upper bound; a ping of 1 becomes 16 to 21 ms on
        // screen and rates as no delay.
        for (Object[] c : cases) {
            Intent intent = new Intent().putExtra("KEY_PING", (double) c[0]).putExtra("KEY_DOWNLOAD", (double) c[1]);
            Activity result = NetScreens.start(WifiSpeedStateResultActivity.class, intent);
            assertEquals(result.getString((int) c[2]), text(result, R.id.wifi_speed_result_content));
            assertEquals(result.getString(R.string.internet_current_speed, c[3]), text(result, R.id.wifi_speed_result_value));
            // The bucket is read reflectively from the progress view's mCurIndex field.
            assertEquals(c[4], ReflectionHelpers.getField(result.findViewById(R.id.pb_video_speed_result), "mCurIndex"));
        }
    }
}
