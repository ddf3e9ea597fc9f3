/*
 * Checks the WiFi security check's six verdict rows against networks faked through Robolectric's
 * connectivity and WiFi shadows. connect builds the active WiFi network from several parts: its
 * capabilities, a router-address DNS, the SSID home, an optional saved configuration, and a scan
 * result whose capabilities string carries the encryption. verdicts runs NetScreens.idle(4000) and
 * then reads the drawable resource each row's image was made from, comparing it with the pass and
 * risk drawables. The tests cover a saved WPA2 network reached from a result page, an open captive
 * portal started directly, and no WiFi at all.
 */
package com.anythink.net;

import static com.anythink.net.NetScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.InetAddresses;
import android.net.LinkProperties;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;

import com.anythink.net.activity.FinishActivity;
import com.anythink.net.activity.SecurityCheckActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * J14: the WiFi security check's verdicts for the network the test sets up through the shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityCheckTest {

    /**
     * Rows are compared by the resource id their drawable was created from, so these two ids are
     * the only verdicts expected.
     */
    private static final int PASS = R.drawable.security_pass;
    private static final int RISK = R.drawable.security_risk;

    @After
    public void tearDown() {
        // Closes the screens a test opened, so the next test's asked/next lookups see only its own
        // pages.
        NetScreens.closeAll();
    }

    /**
     * Connects the WiFi "home" (DNS on the router) secured as {@code capabilities} says; a trusted
     * one is saved and validated, another is a captive portal.
     */
    private static void connect(String capabilities, boolean trusted) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The active network is a connected WiFi network; without this the check takes the no-WiFi
        // path.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Exactly one of the two is added: validated when trusted, captive portal otherwise.
        shadowOf(caps).addCapability(trusted ? NetworkCapabilities.NET_CAPABILITY_VALIDATED : NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
        // Capabilities and link properties are keyed by the active Network object, so both must
        // attach to getActiveNetwork.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        LinkProperties link = new LinkProperties();
        // A single DNS server on the router's private address; the open-network test still expects
        // a pass on the DNS row.
        link.setDnsServers(Collections.singletonList(InetAddresses.parseNumericAddress("192.168.1.1")));
        shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), link);

        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The connection's SSID is set bare, while the saved configuration below uses the quoted
        // form that WifiConfiguration SSIDs take.
        shadowOf(info).setSSID("home");
        shadowOf(wifi).setConnectionInfo(info);
        if (trusted) {
            WifiConfiguration saved = new WifiConfiguration();
            saved.SSID = "\"home\"";
            // A saved configuration only exists for the trusted network.
            wifi.addNetwork(saved);
        }
        // Scan result with BSSID, security capabilities, 2412 MHz and -50 dBm; the capabilities
        // string is the only part that differs between tests.
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("home", "02:00:00:00:00:01", capabilities, 2412, -50)));
    }

    /** The verdict each row shows once the six steps ran. */
    private static List<Integer> verdicts(Activity check) {
        // Gives the six steps time to finish before their icons are read.
        NetScreens.idle(4000);
        List<Integer> verdicts = new ArrayList<>();
        // The id order fixes the list order: fake WiFi, phishing, DNS, encryption, ARP, SSL.
        for (int id : new int[]{R.id.iv_fake, R.id.iv_fishing, R.id.iv_dns, R.id.iv_encrypt, R.id.iv_arp, R.id.iv_ssl}) {
            verdicts.add(shadowOf(((ImageView) check.findViewById(id)).getDrawable()).getCreatedFromResId());
        }
        return verdicts;
    }

    @Test
    public void resultPageRowPassesASavedWpaNetworkAndEndsOnItsResult() {
        // WPA2 with a saved, validated configuration is the case expected to pass every row.
        connect("[WPA2-PSK-CCMP][ESS]", true);
        // A notification-type result page is the entry point; its security-check row is clicked
        // once the list is laid out.
        Activity finish = NetScreens.start(FinishActivity.class,
                new Intent().putExtra(FinishActivity.FINISH_TYPE, FinishActivity.EVENT_TYPE_NOTIFICATION));
        NetScreens.laidOut(finish, R.id.finish_lrv_linear).findViewById(R.id.rl_security_check).performClick();
        Activity check = NetScreens.next(SecurityCheckActivity.class);

        // After six passes the check ends on a result page typed as a security check.
        assertEquals(Collections.nCopies(6, PASS), verdicts(check));
        assertEquals(FinishActivity.EVENT_TYPE_SECURITY_CHECK,
                NetScreens.next(FinishActivity.class).getIntent().getStringExtra(FinishActivity.FINISH_TYPE));
    }

    @Test
    public void openCaptivePortalIsAtRiskForFakeWifiPhishingEncryptionAndSsl() {
        // An open network ([ESS] only) that is neither saved nor validated.
        connect("[ESS]", false);
        Activity check = NetScreens.start(SecurityCheckActivity.class, new Intent());
        // Traced row by row: fake WiFi, phishing, encryption and SSL are at risk, while DNS and
        // ARP pass.
        assertEquals(Arrays.asList(RISK, RISK, PASS, RISK, PASS, RISK), verdicts(check));
    }

    @Test
    public void withoutWifiItSaysSoAndChecksNothing() {
        // connect is not called, so the shadows report no WiFi: the state label says so, the rows
        // stay hidden and no result page is requested.
        Activity check = NetScreens.start(SecurityCheckActivity.class, new Intent());
        NetScreens.idle(4000);
        assertEquals(check.getString(R.string.security_check_no_wifi), text(check, R.id.tv_security_state));
        assertEquals(View.GONE, check.findViewById(R.id.ll_fake).getVisibility());
        assertFalse(NetScreens.asked(FinishActivity.class));
    }
}
