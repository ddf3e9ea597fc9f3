/*
 * Binds AppManagerActivity's views and its permission button. The constructor looks up each
 * required view in the given root and stores it in the activity's fields, then connects the
 * button's clicks to clickPermission. unbind clears the same fields and the listener again.
 */
package com.anythink.net.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anythink.net.R;
import com.google.android.material.tabs.TabLayout;

public class AppManagerActivity_ViewBinding implements Unbinder {
  private AppManagerActivity target;

  /**
   * Holds the permission button so unbind can remove its click listener.
   */
  private View view2131296517;

  @UiThread
  public AppManagerActivity_ViewBinding(AppManagerActivity target) {
    // With no root given, the window's decor view is used, so every id is looked up across the
    // whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppManagerActivity_ViewBinding(final AppManagerActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mPermissionLayout = Utils.findRequiredViewAsType(source, R.id.ll_permission, "field 'mPermissionLayout'", LinearLayout.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mListLayout'", RelativeLayout.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.app_adsLayout, "field 'adsLayout'", RelativeLayout.class);
    // findRequiredView fails if the id is not in the layout, instead of leaving a null field.
    view2131296517 = Utils.findRequiredView(source, R.id.btn_permission, "method 'clickPermission'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap starts only one permission
    // request.
    view2131296517.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPermission();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppManagerActivity target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mPermissionLayout = null;
    target.mListLayout = null;
    target.adsLayout = null;

    // The listener is removed before the reference is dropped, so the button no longer holds the
    // anonymous listener, which refers to the activity.
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
  }
}
