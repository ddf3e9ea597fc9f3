/*
 * Connects WifiSpeedStateResultActivity to its layout. The constructor looks up each required view
 * by id under the given root, stores it in the activity's package-visible fields and sends clicks
 * on the speed-up button to startVideoSpeedUpActivity. unbind undoes all of this, and it can run
 * only once.
 */
package com.anythink.net.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anythink.net.R;
import com.anythink.net.views.button.RoundButton;
import com.anythink.net.views.progress.RHorizontalProgressBar;

public class WifiSpeedStateResultActivity_ViewBinding implements Unbinder {

    private WifiSpeedStateResultActivity target;

    private View btnVideoDelaySpeedUpView;

    public WifiSpeedStateResultActivity_ViewBinding(WifiSpeedStateResultActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WifiSpeedStateResultActivity_ViewBinding(final WifiSpeedStateResultActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has a different type.
        target.networkSSIDView = Utils.findRequiredViewAsType(source, R.id.tv_network_ssid, "field 'networkSSIDView'", TextView.class);
        target.wifiSpeedResultValue = Utils.findRequiredViewAsType(source, R.id.wifi_speed_result_value, "field 'wifiSpeedResultValue'", TextView.class);
        target.wifiSpeedResultContent = Utils.findRequiredViewAsType(source, R.id.wifi_speed_result_content, "field 'wifiSpeedResultContent'", TextView.class);
        target.tvVideoSpeedResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_speed_result_title, "field 'tvVideoSpeedResultTitle'", TextView.class);
        target.pbVideoSpeedResult = Utils.findRequiredViewAsType(source, R.id.pb_video_speed_result, "field 'pbVideoSpeedResult'", RHorizontalProgressBar.class);
        target.rlWifiSpeedAds = Utils.findRequiredViewAsType(source, R.id.rl_wifi_speed_ads, "field 'rlWifiSpeedAds'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_video_delay_speed_up, "field 'btnVideoDelaySpeedUp' and method 'startVideoSpeedUpActivity'");
        target.btnVideoDelaySpeedUp = Utils.castView(view, R.id.btn_video_delay_speed_up, "field 'btnVideoDelaySpeedUp'", RoundButton.class);
        // The raw view is kept separately so unbind can still remove its listener after the
        // activity's field has been cleared.
        btnVideoDelaySpeedUpView = view;
        // The debouncing listener ignores clicks that arrive before the previous click's re-enable
        // has run, so a quick double tap starts the ad flow once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startVideoSpeedUpActivity();
            }
        });
    }

    @Override
    public void unbind() {
        WifiSpeedStateResultActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the activity's references to the views once binding ends.
        target.networkSSIDView = null;
        target.wifiSpeedResultValue = null;
        target.wifiSpeedResultContent = null;
        target.tvVideoSpeedResultTitle = null;
        target.pbVideoSpeedResult = null;
        target.rlWifiSpeedAds = null;
        target.btnVideoDelaySpeedUp = null;

        btnVideoDelaySpeedUpView.setOnClickListener(null);
        btnVideoDelaySpeedUpView = null;
    }
}
