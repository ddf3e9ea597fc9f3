/*
 * WiFi security check screen. attachActivity gathers all six verdicts up front from
 * ConnectivityManager, WifiManager and the ARP table. The checks are: the network is saved, it is
 * not a captive portal, its DNS is local or private, it advertises WPA or RSN, its gateway's
 * hardware address is not shared with another entry, and it is validated. The verdicts go into one
 * array whose order matches the row and icon arrays, and showRow then reveals them through the
 * handler before opening the finish screen.
 */
package com.anythink.net.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * WiFi security check: six checks on the current connection from what Android reports (no outside
 * host is contacted), shown one row at a time as passed or at risk, then the result page.
 */
public class SecurityCheckActivity extends BaseActivity {

    @BindView(R.id.iv_fake)
    ImageView fake;
    @BindView(R.id.iv_fishing)
    ImageView fishing;
    @BindView(R.id.iv_dns)
    ImageView dns;
    @BindView(R.id.iv_encrypt)
    ImageView encrypt;
    @BindView(R.id.iv_arp)
    ImageView arp;
    @BindView(R.id.iv_ssl)
    ImageView ssl;
    @BindView(R.id.ll_fake)
    LinearLayout fakeLayout;
    @BindView(R.id.ll_fishing)
    LinearLayout fishingLayout;
    @BindView(R.id.ll_dns)
    LinearLayout dnsLayout;
    @BindView(R.id.ll_encrypt)
    LinearLayout encryptLayout;
    @BindView(R.id.ll_arp)
    LinearLayout arpLayout;
    @BindView(R.id.ll_ssl)
    LinearLayout sslLayout;

    /**
     * Created on the main thread with the activity. It drives the row sequence and is emptied in
     * onDestroy.
     */
    private final Handler mHandler = new Handler();

    public static void start(Context context) {
        Intent intent = new Intent(context, SecurityCheckActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security_check;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.security_check_title));
        TextView state = findViewById(R.id.tv_security_state);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        // Without an active Wi-Fi network only the state text changes. This code shows no row and
        // never opens the result page.
        if (caps == null || !caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            state.setText(R.string.security_check_no_wifi);
            return;
        }
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getSSID returns a named network in double quotes, and both loops below compare against
        // that quoted form.
        String ssid = wifi.getConnectionInfo().getSSID();
        state.setText(getString(R.string.security_check_running, ssid));
        LinkProperties link = cm.getLinkProperties(network);
        boolean saved = false;
        for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
            // Saved configurations also store the SSID in quotes, so plain equals matches. With
            // |=, one match is enough to mark the network as saved.
            saved |= ssid.equals(config.SSID);
        }
        boolean encrypted = false;
        for (ScanResult result : wifi.getScanResults()) {
            // ScanResult.SSID has no quotes, so they are added before comparing. Any scan result
            // with this name whose capability text contains WPA or RSN marks the network as
            // encrypted.
            encrypted |= ssid.equals("\"" + result.SSID + "\"") && (result.capabilities.contains("WPA") || result.capabilities.contains("RSN"));
        }
        // A link whose DNS servers all lie in the local network (the router's own) or that uses
        // private DNS.
        boolean dnsSafe = link != null && !link.getDnsServers().isEmpty();
        // Stays null when no default route with a gateway exists; isGatewaySpoofed then returns
        // false.
        String gateway = null;
        if (link != null) {
            for (InetAddress server : link.getDnsServers()) {
                // With &=, a single DNS server that fails the test turns dnsSafe false. An empty
                // DNS list was already false before the loop.
                dnsSafe &= link.isPrivateDnsActive() || server.isSiteLocalAddress() || server.isLinkLocalAddress() || server.isLoopbackAddress();
            }
            for (RouteInfo route : link.getRoutes()) {
                if (route.isDefaultRoute() && route.getGateway() != null) {
                    // If several default routes have a gateway, the last one wins.
                    gateway = route.getGateway().getHostAddress();
                }
            }
        }
        // The order must match both arrays below: fake, fishing, dns, encrypt, arp, ssl. The
        // captive-portal capability decides the fishing row, and VALIDATED decides the ssl row.
        boolean[] safe = {saved, !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL), dnsSafe, encrypted,
                !isGatewaySpoofed(gateway), caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)};
        showRow(0, safe, new LinearLayout[]{fakeLayout, fishingLayout, dnsLayout, encryptLayout, arpLayout, sslLayout},
                new ImageView[]{fake, fishing, dns, encrypt, arp, ssl});
    }

    /**
     * Shows row i with its verdict and, 600 ms later, the next one; after the sixth, the result
     * page.
     */
    private void showRow(int i, boolean[] safe, LinearLayout[] rows, ImageView[] icons) {
        // Reached when i equals 6, after the last row has been shown for 600 ms.
        if (i == rows.length) {
            FinishActivity.startWithFinish(this, FinishActivity.EVENT_TYPE_SECURITY_CHECK);
            return;
        }
        rows[i].setVisibility(View.VISIBLE);
        icons[i].setImageResource(safe[i] ? R.drawable.security_pass : R.drawable.security_risk);
        // Each call posts the next one, so the six rows appear at 0 to 3000 ms and the result page
        // opens at about 3600 ms.
        mHandler.postDelayed(() -> showRow(i + 1, safe, rows, icons), 600);
    }

    /**
     * Whether the ARP table gives the gateway's hardware address to a second host too. An
     * unreadable table (newer Android versions) shows nothing.
     */
    private static boolean isGatewaySpoofed(String gateway) {
        Map<String, String> macs = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            // The first line is the column header; it is read and dropped before the loop.
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                // Columns are split on runs of whitespace: field 0 is the IP address and field 3
                // the hardware address.
                String[] fields = line.trim().split("\\s+");
                // The length check keeps short or malformed rows from causing an index error.
                if (fields.length > 3 && !"00:00:00:00:00:00".equals(fields[3])) {
                    macs.put(fields[0], fields[3]);
                }
            }
        } catch (IOException e) {
            // An unreadable table counts as not spoofed, so the ARP row shows as passed.
            return false;
        }
        String mac = macs.get(gateway);
        // For example, three entries of which two share the gateway's address give a frequency of
        // 2 and return true. A gateway missing from the table, or a null gateway, returns false.
        return mac != null && Collections.frequency(macs.values(), mac) > 1;
    }

    @Override
    protected void onDestroy() {
        // Drops pending rows, so a closed screen does not later open the result page.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
