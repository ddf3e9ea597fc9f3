/*
 * Binds TikTokFinishActivity's two title texts, share layout and ads layout, and sends clicks on
 * the share layout to shareTo. The share layout is required. The titles and the ads layout are
 * optional and stay null when the layout lacks them, so the activity must check them before use.
 * unbind nulls all four fields and detaches the click listener.
 */
package com.anythink.net.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anythink.net.R;

public final class TikTokFinishActivity_ViewBinding implements Unbinder {
  private TikTokFinishActivity target;

  /**
   * Holds the share layout so unbind can clear its listener.
   */
  private View view7f090321;

  public TikTokFinishActivity_ViewBinding(TikTokFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TikTokFinishActivity_ViewBinding(final TikTokFinishActivity target, View source) {
    this.target = target;

    View view;
    target.bigTitle = Utils.findOptionalViewAsType(source, R.id.big_title, "field 'bigTitle'", TextView.class);
    target.smallTitle = Utils.findOptionalViewAsType(source, R.id.small_title, "field 'smallTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'shareTo'");
    target.shareButton = Utils.castView(view, R.id.ll_share, "field 'shareButton'", RelativeLayout.class);
    view7f090321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareTo();
      }
    });
    target.mAdsLayout = Utils.findOptionalViewAsType(source, R.id.adsLayout, "field 'mAdsLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TikTokFinishActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigTitle = null;
    target.smallTitle = null;
    target.shareButton = null;
    target.mAdsLayout = null;

    view7f090321.setOnClickListener(null);
    view7f090321 = null;
  }
}
