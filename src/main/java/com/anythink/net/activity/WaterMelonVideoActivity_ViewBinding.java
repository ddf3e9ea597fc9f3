/*
 * Finds the recycler view, the three text views and the clear button by id and stores them in the
 * activity's fields. It also wires the button's clicks to clearClick. unbind clears the fields and
 * removes the click listener from the stored button view.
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

public class WaterMelonVideoActivity_ViewBinding implements Unbinder {
  private WaterMelonVideoActivity target;

  private View mClearButtonView;

  public WaterMelonVideoActivity_ViewBinding(WaterMelonVideoActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WaterMelonVideoActivity_ViewBinding(final WaterMelonVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_linear, "field 'mRecyclerView'", LRecyclerView.class);
    target.mUIFile = Utils.findRequiredViewAsType(source, R.id.ui_tiktok_file, "field 'mUIFile'", TextView.class);
    target.mTotalSize = Utils.findRequiredViewAsType(source, R.id.total_size, "field 'mTotalSize'", TextView.class);
    target.mTotalUnit = Utils.findRequiredViewAsType(source, R.id.total_unit, "field 'mTotalUnit'", TextView.class);
    // The button is looked up once and used for both the field and the click listener. It is kept
    // in mClearButtonView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mClearButton' and method 'clearClick'");
    target.mClearButton = Utils.castView(view, R.id.btn_clear, "field 'mClearButton'", Button.class);
    mClearButtonView = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap does not run
    // clearClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick();
      }
    });
  }

  @Override
  public void unbind() {
    WaterMelonVideoActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mUIFile = null;
    target.mTotalSize = null;
    target.mTotalUnit = null;
    target.mClearButton = null;

    mClearButtonView.setOnClickListener(null);
    mClearButtonView = null;
  }
}
