/*
 * Butter Knife binding for RubbishActivity. The constructor finds the list, both total texts and
 * the clear button, and attaches a debounced listener to the button that calls cleanClick. unbind
 * nulls the four view fields, removes that listener and drops the activity.
 */
package com.anythink.net.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anythink.net.R;

public class RubbishActivity_ViewBinding implements Unbinder {
  private RubbishActivity target;

  private View viewBtnClear;

  public RubbishActivity_ViewBinding(RubbishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RubbishActivity_ViewBinding(final RubbishActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_linear, "field 'mRecyclerView'", RecyclerView.class);
    target.mTotalSize = Utils.findRequiredViewAsType(source, R.id.total_size, "field 'mTotalSize'", TextView.class);
    target.mTotalUnit = Utils.findRequiredViewAsType(source, R.id.total_unit, "field 'mTotalUnit'", TextView.class);
    // One lookup serves both the field and the click binding, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mClearButton' and method 'cleanClick'");
    // castView checks that the found view is a Button and throws if it is not.
    target.mClearButton = Utils.castView(view, R.id.btn_clear, "field 'mClearButton'", Button.class);
    viewBtnClear = view;
    // Debounced, so rapid repeat taps do not start the clean twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanClick();
      }
    });
  }

  @Override
  public void unbind() {
    RubbishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTotalSize = null;
    target.mTotalUnit = null;
    target.mClearButton = null;

    // Removing the listener ends its hold on the activity captured in the constructor.
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
  }
}
