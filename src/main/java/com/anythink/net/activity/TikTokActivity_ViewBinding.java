/*
 * Binds TikTokActivity's list, its three text views and its clear button from a view tree, and
 * sends clicks on the clear button to clearClick. The constructors fill the activity's fields in
 * one pass. unbind nulls them and detaches the click listener, and it can run only once.
 */
package com.anythink.net.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anythink.net.R;
import com.anythink.net.views.recycleview.LRecyclerView;

public class TikTokActivity_ViewBinding implements Unbinder {
  private TikTokActivity target;

  /**
   * Keeps the clear button so unbind can remove the listener set on it.
   */
  private View view7f090102;

  public TikTokActivity_ViewBinding(TikTokActivity target) {
    // With no explicit source, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TikTokActivity_ViewBinding(final TikTokActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_linear, "field 'mRecyclerView'", LRecyclerView.class);
    target.mUIFile = Utils.findRequiredViewAsType(source, R.id.ui_tiktok_file, "field 'mUIFile'", TextView.class);
    target.mTotalSize = Utils.findRequiredViewAsType(source, R.id.total_size, "field 'mTotalSize'", TextView.class);
    target.mTotalUnit = Utils.findRequiredViewAsType(source, R.id.total_unit, "field 'mTotalUnit'", TextView.class);
    // The required lookup throws when the id is absent, and its message names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mClearButton' and method 'clearClick'");
    target.mClearButton = Utils.castView(view, R.id.btn_clear, "field 'mClearButton'", Button.class);
    view7f090102 = view;
    // The debouncing listener turns a burst of quick taps into one clearClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick();
      }
    });
  }

  @Override
  public void unbind() {
    TikTokActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mUIFile = null;
    target.mTotalSize = null;
    target.mTotalUnit = null;
    target.mClearButton = null;

    view7f090102.setOnClickListener(null);
    view7f090102 = null;
  }
}
