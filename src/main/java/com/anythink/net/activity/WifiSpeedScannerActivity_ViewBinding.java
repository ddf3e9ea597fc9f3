/*
 * Finds the Lottie animation view, the two text views and the progress bar by id and stores them
 * in the speed test activity's fields. unbind sets those fields back to null.
 */
package com.anythink.net.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;

public class WifiSpeedScannerActivity_ViewBinding implements Unbinder {
  private WifiSpeedScannerActivity target;

  public WifiSpeedScannerActivity_ViewBinding(WifiSpeedScannerActivity target) {
    // Binds against the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WifiSpeedScannerActivity_ViewBinding(WifiSpeedScannerActivity target, View source) {
    this.target = target;

    target.wifiSpeedAnimationView = Utils.findRequiredViewAsType(source, R.id.wifi_scan_animation_view, "field 'wifiSpeedAnimationView'", LottieAnimationView.class);
    target.tvWifiSpeedStateChecker = Utils.findRequiredViewAsType(source, R.id.tv_wifi_speed_state_checker, "field 'tvWifiSpeedStateChecker'", TextView.class);
    target.wifiScanText = Utils.findRequiredViewAsType(source, R.id.wifi_scan_text, "field 'wifiScanText'", TextView.class);
    target.wifiScanProgress = Utils.findRequiredViewAsType(source, R.id.wifi_scan_progress, "field 'wifiScanProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WifiSpeedScannerActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiSpeedAnimationView = null;
    target.tvWifiSpeedStateChecker = null;
    target.wifiScanText = null;
    target.wifiScanProgress = null;
  }
}
