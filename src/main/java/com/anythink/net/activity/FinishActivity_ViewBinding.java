/*
 * Looks up the result list by id in the activity's decor view and stores it in mRecyclerView,
 * failing if the list is missing. Unbind nulls that field and throws if it is called a second
 * time.
 */
package com.anythink.net.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.anythink.net.R;
import com.anythink.net.views.recycleview.LRecyclerView;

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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
