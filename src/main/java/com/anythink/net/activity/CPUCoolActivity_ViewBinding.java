/*
 * Binds CPUCoolActivity's two animation views and its temperature text to their ids, searching
 * either the activity's decor view or a given root. unbind nulls all three fields so that the
 * activity's null checks see them as released. A second unbind call throws.
 */
package com.anythink.net.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;

public class CPUCoolActivity_ViewBinding implements Unbinder {
  private CPUCoolActivity target;

  public CPUCoolActivity_ViewBinding(CPUCoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CPUCoolActivity_ViewBinding(CPUCoolActivity target, View source) {
    this.target = target;

    target.windmillAnimView = Utils.findRequiredViewAsType(source, R.id.windmill_animation_view, "field 'windmillAnimView'", LottieAnimationView.class);
    target.thermometerAnimView = Utils.findRequiredViewAsType(source, R.id.thermometer_animation_view, "field 'thermometerAnimView'", LottieAnimationView.class);
    target.textTemperature = Utils.findRequiredViewAsType(source, R.id.text_temperature, "field 'textTemperature'", TextView.class);
  }

  @Override
  public void unbind() {
    CPUCoolActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail loudly instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.windmillAnimView = null;
    target.thermometerAnimView = null;
    target.textTemperature = null;
  }
}
