/*
 * Wires More4weekFragment's five required views by id and routes clicks on rl_top to selectClick
 * and on uninstall to uninstall, through debounced listeners. The two clicked views are kept in
 * fields so unbind can detach their listeners. unbind clears the target and its view fields; a
 * second call throws IllegalStateException because the first one nulls target.
 */
package com.anythink.net.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anythink.net.R;
import com.anythink.net.views.recycleview.LRecyclerView;

public class More4weekFragment_ViewBinding implements Unbinder {
  private More4weekFragment target;

  /**
   * The rl_top view, held so unbind can remove its click listener.
   */
  private View view7f090471;

  /**
   * The uninstall view, held for the same reason.
   */
  private View view7f090659;

  @UiThread
  public More4weekFragment_ViewBinding(final More4weekFragment target, View source) {
    this.target = target;

    // Reused for both click targets; findRequiredView throws when the id is not found in source.
    View view;
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLayout'", LinearLayout.class);
    target.mNoApp = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mNoApp'", TextView.class);
    target.mTotalApp = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTotalApp'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_app, "field 'mRecyclerView'", LRecyclerView.class);
    target.mICheckBox = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'mICheckBox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'selectClick'");
    view7f090471 = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.uninstall, "method 'uninstall'");
    view7f090659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uninstall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    More4weekFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mNoApp = null;
    target.mTotalApp = null;
    target.mRecyclerView = null;
    target.mICheckBox = null;

    // Listeners are detached before the fields are nulled, so the views no longer call into the
    // fragment.
    view7f090471.setOnClickListener(null);
    view7f090471 = null;
    view7f090659.setOnClickListener(null);
    view7f090659 = null;
  }
}
