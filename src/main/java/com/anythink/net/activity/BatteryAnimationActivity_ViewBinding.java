/*
 * Binds the Lottie view in BatteryAnimationActivity's layout to its cleanAnimation field and
 * clears that field again in unbind.
 */
package com.anythink.net.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;

public class BatteryAnimationActivity_ViewBinding implements Unbinder {
  private BatteryAnimationActivity target;

  @UiThread
  public BatteryAnimationActivity_ViewBinding(BatteryAnimationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatteryAnimationActivity_ViewBinding(BatteryAnimationActivity target, View source) {
    this.target = target;

    // The lookup fails if lav_animation is missing or is not a LottieAnimationView.
    target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.lav_animation, "field 'cleanAnimation'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryAnimationActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleanAnimation = null;
  }
}
