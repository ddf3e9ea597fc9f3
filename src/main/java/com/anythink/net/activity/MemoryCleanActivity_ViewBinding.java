/*
 * Butter Knife binding for MemoryCleanActivity. The constructor fills the animation view and the
 * ratio text from the decor view or a given root, and unbind nulls both fields and detaches from
 * the activity.
 */
package com.anythink.net.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;

public class MemoryCleanActivity_ViewBinding implements Unbinder {
  private MemoryCleanActivity target;

  public MemoryCleanActivity_ViewBinding(MemoryCleanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemoryCleanActivity_ViewBinding(MemoryCleanActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type. After binding, these
    // fields are therefore never null while the activity uses them.
    target.mCleanAnimation = Utils.findRequiredViewAsType(source, R.id.lav_memory, "field 'mCleanAnimation'", LottieAnimationView.class);
    target.mMemoryRatio = Utils.findRequiredViewAsType(source, R.id.tv_memory_ratio, "field 'mMemoryRatio'", TextView.class);
  }

  @Override
  public void unbind() {
    MemoryCleanActivity target = this.target;
    // Throws on a second call, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCleanAnimation = null;
    target.mMemoryRatio = null;
  }
}
