/*
 * Binds FinishActivity's recycler view field to the finish_lrv_linear view, failing at bind time
 * if that view is missing or of another type, and clears the field on unbind.
 */
package com.ixmevio.axwf.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmevio.axwf.R;
import com.ixmevio.axwf.views.recycleview.LRecyclerView;

public class FinishActivity_ViewBinding implements Unbinder {
  private FinishActivity target;

  public FinishActivity_ViewBinding(FinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FinishActivity_ViewBinding(FinishActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.finish_lrv_linear, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    FinishActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
