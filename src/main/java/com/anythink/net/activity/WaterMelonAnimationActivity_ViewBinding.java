/*
 * Finds the Lottie animation view and the total-size text view by id inside the source view and
 * stores them in the activity's cleanAnimation and totalSize fields. unbind sets both fields back
 * to null.
 */
package com.anythink.net.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;

public class WaterMelonAnimationActivity_ViewBinding implements Unbinder {
  private WaterMelonAnimationActivity target;

  public WaterMelonAnimationActivity_ViewBinding(WaterMelonAnimationActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WaterMelonAnimationActivity_ViewBinding(WaterMelonAnimationActivity target,
      View source) {
    this.target = target;

    target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'cleanAnimation'", LottieAnimationView.class);
    target.totalSize = Utils.findRequiredViewAsType(source, R.id.total_size, "field 'totalSize'", TextView.class);
  }

  @Override
  public void unbind() {
    WaterMelonAnimationActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleanAnimation = null;
    target.totalSize = null;
  }
}
