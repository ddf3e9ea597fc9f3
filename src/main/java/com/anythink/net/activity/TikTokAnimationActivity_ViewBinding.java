/*
 * Binds the required view with id animation_view to TikTokAnimationActivity.cleanAnimation, using
 * the window's decor view when no source is given, and clears it again in unbind.
 */
package com.anythink.net.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;

public class TikTokAnimationActivity_ViewBinding implements Unbinder {
  private TikTokAnimationActivity target;

  public TikTokAnimationActivity_ViewBinding(TikTokAnimationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TikTokAnimationActivity_ViewBinding(TikTokAnimationActivity target, View source) {
    this.target = target;

    target.cleanAnimation = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'cleanAnimation'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    TikTokAnimationActivity target = this.target;
    // Unbind runs once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleanAnimation = null;
  }
}
