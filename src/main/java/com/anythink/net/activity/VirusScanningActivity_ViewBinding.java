/*
 * Binds the four views of VirusScanningActivity by id into its fields and clears them again on
 * unbind. Utils.findRequiredViewAsType throws when a view is missing or has another type.
 */
package com.anythink.net.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;

public class VirusScanningActivity_ViewBinding implements Unbinder {
  private VirusScanningActivity target;

  public VirusScanningActivity_ViewBinding(VirusScanningActivity target) {
    // Without a given source view, the lookup uses the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VirusScanningActivity_ViewBinding(VirusScanningActivity target, View source) {
    this.target = target;

    target.virusAnimationView = Utils.findRequiredViewAsType(source, R.id.virus_animation_view, "field 'virusAnimationView'", LottieAnimationView.class);
    target.virusProgress = Utils.findRequiredViewAsType(source, R.id.virus_progress, "field 'virusProgress'", ProgressBar.class);
    target.virusText = Utils.findRequiredViewAsType(source, R.id.virus_text, "field 'virusText'", TextView.class);
    target.virusTitle = Utils.findRequiredViewAsType(source, R.id.virus_title, "field 'virusTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VirusScanningActivity target = this.target;
    // unbind works once. It sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.virusAnimationView = null;
    target.virusProgress = null;
    target.virusText = null;
    target.virusTitle = null;
  }
}
