/*
 * Fills five view fields of SecurityActivity by looking up their ids under a root view, and clears
 * them again in unbind. Construction fails if any required view is missing or has the wrong class.
 * unbind may be called once, after which the activity holds no references to these views.
 */
package com.anythink.net.activity.security;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.anythink.net.R;
import com.anythink.net.uicomponent.widget.StarrySkyView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // With no explicit root, the activity's window decor view is searched, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SecurityActivity_ViewBinding(SecurityActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view is not of
    // the given class.
    target.riskCountText = Utils.findRequiredViewAsType(source, R.id.risk_count_text, "field 'riskCountText'", TextView.class);
    target.riskDoneStar = Utils.findRequiredViewAsType(source, R.id.risk_done_star, "field 'riskDoneStar'", ImageView.class);
    target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circularProgressBar, "field 'circularProgressBar'", CircularProgressBar.class);
    target.starrySkyView = Utils.findRequiredViewAsType(source, R.id.starrySkyView, "field 'starrySkyView'", StarrySkyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SecurityActivity target = this.target;
    // The target reference is cleared on the first call, so a second unbind finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.riskCountText = null;
    target.riskDoneStar = null;
    target.circularProgressBar = null;
    target.starrySkyView = null;
    target.recyclerView = null;
  }
}
