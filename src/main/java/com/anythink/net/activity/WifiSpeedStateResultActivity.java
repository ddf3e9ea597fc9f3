/*
 * Shows the result of a Wi-Fi speed test. It reads download, upload and ping values from the
 * launching intent, turns ping into a delay rating and turns download into a speed label, a
 * progress step and a cached preference value. It then shows the network SSID when one is found.
 * attachActivity runs this after the views are bound and also places a native ad in the ad
 * container. The speed-up button logs a click and shows an interstitial, and the ad callbacks open
 * SpeedUpActivity and finish this screen.
 */
package com.anythink.net.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.bi.track.page.PageClickType;
import com.anythink.net.bi.track.page.PageTrackUtils;
import com.anythink.net.utils.SharePreferenceUtil;
import com.anythink.net.utils.WifiUtil;
import com.anythink.net.views.button.RoundButton;
import com.anythink.net.views.progress.RHorizontalProgressBar;
import com.library.ads.FAdsInterstitial;
import com.library.ads.FAdsInterstitialListener;
import com.library.ads.FAdsNative;
import com.library.ads.FAdsNativeSize;

import java.text.DecimalFormat;
import java.util.Random;

public class WifiSpeedStateResultActivity extends BaseActivity {

    /**
     * Extra keys that getIntentParams reads as doubles; a missing key reads as 0. The static start
     * method sets none of them, so a screen opened through it shows a download of 0 with progress
     * -1, and a delay made only of the random 15 to 20 part.
     */
    public static final String KEY_DOWNLOAD = "KEY_DOWNLOAD";
    public static final String KEY_UPLOAD = "KEY_UPLOAD";
    public static final String KEY_PING = "KEY_PING";

    @BindView(R.id.tv_network_ssid)
    TextView networkSSIDView;
    @BindView(R.id.wifi_speed_result_value)
    TextView wifiSpeedResultValue;
    @BindView(R.id.wifi_speed_result_content)
    TextView wifiSpeedResultContent;
    @BindView(R.id.tv_video_speed_result_title)
    TextView tvVideoSpeedResultTitle;
    @BindView(R.id.pb_video_speed_result)
    RHorizontalProgressBar pbVideoSpeedResult;
    @BindView(R.id.rl_wifi_speed_ads)
    RelativeLayout rlWifiSpeedAds;
    @BindView(R.id.btn_video_delay_speed_up)
    RoundButton btnVideoDelaySpeedUp;

    /**
     * Cleared by the first show-failed callback, so that path opens the speed-up screen at most
     * once; the ad-closed path does not check it.
     */
    private boolean enableIntent = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_speed_result;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.wifi_speed_result));
        btnVideoDelaySpeedUp.setChangeAlphaWhenPress(true);
        getIntentParams();
        new FAdsNative().show(this, "b6094ae9564cbb", FAdsNativeSize.NATIVE_375x255, rlWifiSpeedAds, null, "f60b4ad3395cc5");
    }

    @OnClick(R.id.btn_video_delay_speed_up)
    void startVideoSpeedUpActivity() {
        PageTrackUtils.trackElement(
                this, PageClickType.APP_CLICK.getEventName(),
                "\u6d4b\u901f\u7ed3\u679c\u7684\u7f51\u7edc\u52a0\u901f\u6309\u94ae");

        showAd();
    }

    private void showAd() {
        FAdsInterstitial.show(this, "b60b4aaec52cbe", new FAdsInterstitialListener() {
            @Override
            public void onInterstitialAdClosed() {
                // Closing the ad moves on to the speed-up screen whether or not the failure path
                // has already run.
                startSpeedUp();
            }

            @Override
            public void onInterstitialAdShowFailed(String msg) {
                if (enableIntent) {
                    enableIntent = false;
                    startSpeedUp();
                }
            }
        }, "f60b4abdb1558b");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FAdsInterstitial.onDestroy();
    }

    private void startSpeedUp() {
        SpeedUpActivity.start(this);
        // Finishing here removes the result screen from the back stack, so going back from the
        // speed-up screen skips it.
        finish();
    }

    private void getIntentParams() {
        Intent intent = getIntent();
        double download = intent.getDoubleExtra(KEY_DOWNLOAD, 0);
        double upload = intent.getDoubleExtra(KEY_UPLOAD, 0);
        double ping = intent.getDoubleExtra(KEY_PING, 0);

        // Adds 15 to 20 to the measured ping and truncates toward zero: a ping of 12.7 plus 17
        // gives 29.7, which becomes 29.
        int delay = (int) (ping + generateCommunityDelay());

        setDelayData(delay);
        setDownloadData(download, upload);

        String ssid = WifiUtil.getWifiSSID(this);
        // With no SSID the label is hidden rather than left blank.
        if (TextUtils.isEmpty(ssid)) {
            networkSSIDView.setVisibility(View.GONE);
        } else {
            networkSSIDView.setText(ssid);
        }
    }

    /**
     * 生成社区的延时
     *
     * @return int 15-20
     */
    private int generateCommunityDelay() {
        // nextInt(20) gives 0 to 19 and % 6 folds that to 0 to 5, so results run from 15 to 20.
        // Remainders 0 and 1 each come from four inputs and 2 to 5 from three, so 15 and 16 come
        // up slightly more often.
        return new Random().nextInt(20) % 6 + 15;
    }

    /**
     * 设置延迟数据
     */
    private void setDelayData(double delay) {

        String delayText;

        // Thresholds are checked from the highest down and the first match wins: 120 is a
        // significant delay, 60 a little delay, 40 no noticeable delay and 29 no delay. The last
        // two branches set no text color, so the view keeps its current one. A delay of 0 or below
        // falls back to the significant-delay text.
        if (delay > 100) {
            delayText = getString(R.string.internet_significant_delay);

            wifiSpeedResultContent.setTextColor(getResources().getColor(R.color.red));
        } else if (delay > 50) {
            delayText = getString(R.string.internet_little_delay);

            wifiSpeedResultContent.setTextColor(getResources().getColor(R.color.red));
        } else if (delay > 30) {

            delayText = getString(R.string.internet_no_noticeable_delay);

            wifiSpeedResultContent.setTextColor(getResources().getColor(R.color.black));
        } else {
            if (delay > 0) {
                delayText = getString(R.string.internet_no_delay);
            } else {
                delayText = getString(R.string.internet_significant_delay);
            }
        }

        wifiSpeedResultContent.setText(delayText);
    }

    /**
     * 设置速度和进度
     */
    private void setDownloadData(double download, double upload) {
        int progress = -1;

        // Thresholds are in bytes per second: above 2 MiB is step 3, above 1 MiB step 2, above 512
        // KiB step 1 and any positive value step 0, while 0 or less keeps -1. For example,
        // 1,572,864 (1.5 MiB) gives step 2.
        if (download > 2 * 1024 * 1024) {
            progress = 3;
        } else if (download > 1 * 1024 * 1024) {
            progress = 2;
        } else if (download > 512 * 1024) {
            progress = 1;
        } else if (download > 0) {
            progress = 0;
        }

        wifiSpeedResultValue.setText(getString(R.string.internet_current_speed, formatFileSize(download)));

        // The double is truncated to int before caching, so any fraction of a byte is dropped.
        SharePreferenceUtil.put(this, "SP_CACHE_DOWNLOAD_SPEED", (int) download);

        pbVideoSpeedResult.setCurIndex(progress);
    }

    private String formatFileSize(double value) {
        // Each unit is the previous one divided by 1024, and the largest unit whose value is
        // strictly above 1 is used. So 1,572,864 gives mb = 1.5 and "1.50 MB/s", while exactly
        // 1024 gives kb = 1.0, which is not above 1, and prints "1024.00 B/s". The "0.00" pattern
        // fixes two decimals, using the default locale's separator.
        double kb = value / 1024;
        double mb = kb / 1024;
        double gb = mb / 1024;
        double tb = gb / 1024;

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (tb > 1) {
            return decimalFormat.format(tb).concat(" TB/s");
        } else if (gb > 1) {
            return decimalFormat.format(gb).concat(" GB/s");
        } else if (mb > 1) {
            return decimalFormat.format(mb).concat(" MB/s");
        } else if (kb > 1) {
            return decimalFormat.format(kb).concat(" KB/s");
        } else {
            return decimalFormat.format(value).concat(" B/s");
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, WifiSpeedStateResultActivity.class));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
