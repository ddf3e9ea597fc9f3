/*
 * Binds SettingActivity's views and its click handler. Each clickable id is looked up once and
 * stored in the activity field when one exists. The view is also kept in a private field here and
 * given a debouncing listener that forwards to target.onClick. The update and version views are
 * bound without listeners. unbind nulls the activity fields, then uses the kept views to remove
 * the five listeners so the views stop referencing the activity.
 */
package com.anythink.net.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anythink.net.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so unbind can detach their listeners: the activity fields are nulled first, and
   * feedback_layout has no activity field at all.
   */
  private View agreementView;
  private View policyView;
  private View rightsView;
  private View updateLayoutView;
  private View feedbackLayoutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The lookup root is the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the listener.
    // The description names both, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onClick'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    agreementView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the re-enable it posts
    // to the main thread has run, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "field 'privacy' and method 'onClick'");
    target.privacy = Utils.castView(view, R.id.policy, "field 'privacy'", TextView.class);
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rights, "field 'rights' and method 'onClick'");
    target.rights = Utils.castView(view, R.id.rights, "field 'rights'", TextView.class);
    rightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_layout, "field 'updateLayout' and method 'onClick'");
    target.updateLayout = Utils.castView(view, R.id.update_layout, "field 'updateLayout'", RelativeLayout.class);
    updateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No field is assigned here, only a listener, matching the unbound feedback row in
    // SettingActivity.
    view = Utils.findRequiredView(source, R.id.feedback_layout, "method 'onClick'");
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views, bound by type with no listener.
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreement = null;
    target.privacy = null;
    target.rights = null;
    target.updateLayout = null;
    target.update = null;
    target.version = null;

    // Removing each listener breaks the chain from view to listener to activity, which nulling the
    // fields alone would leave in place.
    agreementView.setOnClickListener(null);
    agreementView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    rightsView.setOnClickListener(null);
    rightsView = null;
    updateLayoutView.setOnClickListener(null);
    updateLayoutView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
  }
}
