/*
 * Binds BatteryOptimizationActivity's annotated fields to views in its layout and connects the
 * optimization button's click to startOptimization. The one-argument constructor searches the
 * activity's decor view, and the two-argument one searches any given root. unbind clears every
 * field and the click listener. A second unbind call throws because the target has already been
 * nulled.
 */
package com.anythink.net.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anythink.net.R;
import com.anythink.net.views.progress.WaterView;

public class BatteryOptimizationActivity_ViewBinding implements Unbinder {
  private BatteryOptimizationActivity target;

  private View btnBattery;

  public BatteryOptimizationActivity_ViewBinding(BatteryOptimizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatteryOptimizationActivity_ViewBinding(final BatteryOptimizationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all seven views.
    target.mWaterView = Utils.findRequiredViewAsType(source, R.id.wv_battery, "field 'mWaterView'", WaterView.class);
    target.batteryIcon = Utils.findRequiredViewAsType(source, R.id.iv_battery_icon, "field 'batteryIcon'", ImageView.class);
    target.batteryNum = Utils.findRequiredViewAsType(source, R.id.tv_battery_num, "field 'batteryNum'", TextView.class);
    target.batteryDes = Utils.findRequiredViewAsType(source, R.id.tv_battery_des, "field 'batteryDes'", TextView.class);
    target.batteryHealth = Utils.findRequiredViewAsType(source, R.id.tv_health, "field 'batteryHealth'", TextView.class);
    target.batteryStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'batteryStatus'", TextView.class);
    target.batteryTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'batteryTemperature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_battery, "method 'startOptimization'");
    // Keeps the button so that unbind can remove the listener it sets.
    btnBattery = view;
    // The debouncing listener drops rapid repeat clicks, so startOptimization, which finishes the
    // activity, runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startOptimization();
      }
    });
  }

  @Override
  public void unbind() {
    BatteryOptimizationActivity target = this.target;
    // Clearing the target first makes any later unbind throw instead of touching released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWaterView = null;
    target.batteryIcon = null;
    target.batteryNum = null;
    target.batteryDes = null;
    target.batteryHealth = null;
    target.batteryStatus = null;
    target.batteryTemperature = null;

    btnBattery.setOnClickListener(null);
    btnBattery = null;
  }
}
