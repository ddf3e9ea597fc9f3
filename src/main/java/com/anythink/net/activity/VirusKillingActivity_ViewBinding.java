/*
 * Binds VirusKillingActivity's result list and sends clicks on the deal-all button to
 * onDealAllClick. The button is kept only in view7f090141 and is never set on the activity. Views
 * come from the given source or the window's decor view. unbind nulls the list and detaches the
 * listener.
 */
package com.anythink.net.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anythink.net.R;
import com.anythink.net.views.recycleview.LRecyclerView;

public class VirusKillingActivity_ViewBinding implements Unbinder {
  private VirusKillingActivity target;

  private View view7f090141;

  public VirusKillingActivity_ViewBinding(VirusKillingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VirusKillingActivity_ViewBinding(final VirusKillingActivity target, View source) {
    this.target = target;

    View view;
    target.virusResultList = Utils.findRequiredViewAsType(source, R.id.virus_result_list, "field 'virusResultList'", LRecyclerView.class);
    // Looked up only for its click, yet an absent id still throws here.
    view = Utils.findRequiredView(source, R.id.deal_all_btn, "method 'onDealAllClick'");
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDealAllClick();
      }
    });
  }

  @Override
  public void unbind() {
    VirusKillingActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.virusResultList = null;

    view7f090141.setOnClickListener(null);
    view7f090141 = null;
  }
}
