/*
 * Binds the animation view by id from the activity's decor view into cleanAnimation, throwing if
 * it is missing or is not a LottieAnimationView. Unbind clears the field and rejects a second call
 * with an IllegalStateException.
 */
package com.anythink.net.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;

public class FinishAnimationActivity_ViewBinding implements Unbinder {
  private FinishAnimationActivity target;

  public FinishAnimationActivity_ViewBinding(FinishAnimationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FinishAnimationActivity_ViewBinding(FinishAnimationActivity target, View source) {
    this.target = target;

    target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.lav_animation, "field 'cleanAnimation'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    FinishAnimationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleanAnimation = null;
  }
}
