/*
 * Binds BatteryAppListActivity's five views and two clickable areas. The constructor stores each
 * view found under the root in the activity's fields and routes the rl_top click to selectClick
 * and the uninstall click to uninstall. unbind clears the same fields and both listeners, in
 * reverse of the setup.
 */
package com.anythink.net.activity;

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

public class BatteryAppListActivity_ViewBinding implements Unbinder {
  private BatteryAppListActivity target;

  /**
   * Holds the rl_top view so unbind can remove the listener that calls selectClick.
   */
  private View view2131297393;

  /**
   * Holds the uninstall view so unbind can remove the listener that calls uninstall.
   */
  private View view2131297881;

  @UiThread
  public BatteryAppListActivity_ViewBinding(BatteryAppListActivity target) {
    // The decor view is the root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatteryAppListActivity_ViewBinding(final BatteryAppListActivity target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLayout'", LinearLayout.class);
    target.mNoApp = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mNoApp'", TextView.class);
    target.mTotalApp = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTotalApp'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_app, "field 'mRecyclerView'", LRecyclerView.class);
    target.mICheckBox = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'mICheckBox'", ImageView.class);
    // Clicks anywhere on rl_top toggle all items, and debouncing drops rapid repeat taps.
    view2131297393 = Utils.findRequiredView(source, R.id.rl_top, "method 'selectClick'");
    view2131297393.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClick();
      }
    });
    // Debouncing keeps a double tap from running uninstall, and so starting the animation screen,
    // twice.
    view2131297881 = Utils.findRequiredView(source, R.id.uninstall, "method 'uninstall'");
    view2131297881.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uninstall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryAppListActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mNoApp = null;
    target.mTotalApp = null;
    target.mRecyclerView = null;
    target.mICheckBox = null;

    // Both listeners are removed so the views no longer refer to the activity through them.
    view2131297393.setOnClickListener(null);
    view2131297393 = null;
    view2131297881.setOnClickListener(null);
    view2131297881 = null;
  }
}
