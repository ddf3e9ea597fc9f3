/*
 * Butter Knife binding for NotificationActivity. The constructor assigns the two panels, the count
 * text and the list to the activity's fields. It also installs debounced listeners on the
 * permission and clean-all buttons, which call clickPermission and cleanAll. unbind nulls the view
 * fields, removes both listeners and drops the activity.
 */
package com.anythink.net.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anythink.net.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  /**
   * Kept only so unbind can remove the listener; no activity field holds this button.
   */
  private View viewPermission;

  private View viewCleanAll;

  /**
   * View lookups must run on the main thread.
   */
  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    // Reused for each button lookup before the result is stored in its own field.
    View view;
    target.mPermissionLayout = Utils.findRequiredViewAsType(source, R.id.ll_notification_permission, "field 'mPermissionLayout'", LinearLayout.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.ll_notification_list, "field 'mListLayout'", LinearLayout.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_notification_count, "field 'mCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_notification, "field 'mRecyclerView'", RecyclerView.class);
    // The description names the method so that a missing button gives a readable error.
    view = Utils.findRequiredView(source, R.id.btn_notification_permission, "method 'clickPermission'");
    viewPermission = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run cleanAll
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPermission();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clean_all, "method 'cleanAll'");
    viewCleanAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPermissionLayout = null;
    target.mListLayout = null;
    target.mCount = null;
    target.mRecyclerView = null;

    // Removing the listeners drops their captured reference to the activity.
    viewPermission.setOnClickListener(null);
    viewPermission = null;
    viewCleanAll.setOnClickListener(null);
    viewCleanAll = null;
  }
}
