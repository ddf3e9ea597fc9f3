/*
 * Binds the speed-up screen's fourteen views into SpeedUpActivity fields and releases them again.
 * The constructor resolves each view by id under a root and casts it to the field's type. No
 * listeners are attached, so unbind only has to null the fields, and a binding can be unbound only
 * once.
 */
package com.anythink.net.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;

public class SpeedUpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; unbind checks for null here to reject a second call.
   */
  private SpeedUpActivity target;

  public SpeedUpActivity_ViewBinding(SpeedUpActivity target) {
    // The root is the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SpeedUpActivity_ViewBinding(SpeedUpActivity target, View source) {
    // Stored first so unbind can reach the same activity later.
    this.target = target;

    // A missing id, or a view of another class, makes findRequiredViewAsType throw
    // IllegalStateException with the quoted field name in its message, so the layout and the
    // fields must stay in step.
    target.wifiSpeedResultAnimationView = Utils.findRequiredViewAsType(source, R.id.wifi_speed_result_animation_view, "field 'wifiSpeedResultAnimationView'", LottieAnimationView.class);
    target.tvWifiSpeedUpState = Utils.findRequiredViewAsType(source, R.id.tv_wifi_speed_up_state, "field 'tvWifiSpeedUpState'", TextView.class);
    target.ivCleanMemory = Utils.findRequiredViewAsType(source, R.id.iv_clean_memory, "field 'ivCleanMemory'", ImageView.class);
    target.ivWifiSignalEnhancement = Utils.findRequiredViewAsType(source, R.id.iv_wifi_signal_enhancement, "field 'ivWifiSignalEnhancement'", ImageView.class);
    target.ivAccelerationChannel = Utils.findRequiredViewAsType(source, R.id.iv_acceleration_channel, "field 'ivAccelerationChannel'", ImageView.class);
    target.tvCleanMemory = Utils.findRequiredViewAsType(source, R.id.tv_clean_memory, "field 'tvCleanMemory'", TextView.class);
    target.llCleanMemory = Utils.findRequiredViewAsType(source, R.id.ll_clean_memory, "field 'llCleanMemory'", LinearLayout.class);
    target.tvWifiSignalEnhancement = Utils.findRequiredViewAsType(source, R.id.tv_wifi_signal_enhancement, "field 'tvWifiSignalEnhancement'", TextView.class);
    target.llWifiSignalEnhancement = Utils.findRequiredViewAsType(source, R.id.ll_wifi_signal_enhancement, "field 'llWifiSignalEnhancement'", LinearLayout.class);
    target.tvAccelerationChannel = Utils.findRequiredViewAsType(source, R.id.tv_acceleration_channel, "field 'tvAccelerationChannel'", TextView.class);
    target.llAccelerationChannel = Utils.findRequiredViewAsType(source, R.id.ll_acceleration_channel, "field 'llAccelerationChannel'", LinearLayout.class);
    // The double-channel views are bound even though attachActivity hides their row, so removing
    // them from the layout would still fail here.
    target.ivDoubleChannelBooster = Utils.findRequiredViewAsType(source, R.id.iv_double_channel_booster, "field 'ivDoubleChannelBooster'", ImageView.class);
    target.tvDoubleChannelBooster = Utils.findRequiredViewAsType(source, R.id.tv_double_channel_booster, "field 'tvDoubleChannelBooster'", TextView.class);
    target.llDoubleChannelBooster = Utils.findRequiredViewAsType(source, R.id.ll_double_channel_booster, "field 'llDoubleChannelBooster'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpeedUpActivity target = this.target;
    // A repeated unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared so this binding no longer references the activity.
    this.target = null;

    // Nulling the fields lets the views be released even if the activity object stays reachable.
    target.wifiSpeedResultAnimationView = null;
    target.tvWifiSpeedUpState = null;
    target.ivCleanMemory = null;
    target.ivWifiSignalEnhancement = null;
    target.ivAccelerationChannel = null;
    target.tvCleanMemory = null;
    target.llCleanMemory = null;
    target.tvWifiSignalEnhancement = null;
    target.llWifiSignalEnhancement = null;
    target.tvAccelerationChannel = null;
    target.llAccelerationChannel = null;
    target.ivDoubleChannelBooster = null;
    target.tvDoubleChannelBooster = null;
    target.llDoubleChannelBooster = null;
  }
}
