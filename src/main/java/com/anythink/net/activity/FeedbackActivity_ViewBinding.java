/*
 * Binds the views of a FeedbackActivity layout into its fields and wires five sort buttons to its
 * onSortItemClick handler, then undoes all of it on unbind. The constructor looks up each view by
 * resource id and fails fast if a required one is absent. It stores the clickable views in its own
 * fields so unbind can later detach their listeners. Unbind may run once: afterwards the target
 * reference is null and a second call throws.
 */
package com.anythink.net.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anythink.net.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private FeedbackActivity target;

  /**
   * Each of these five fields keeps one clickable sort button so that unbind can remove its
   * listener.
   */
  private View view2131296400;

  private View view2131296399;

  private View view2131296395;

  private View view2131296394;

  private View view2131296396;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source hierarchy or the view is
    // not of the stated class.
    target.feedContent = Utils.findRequiredViewAsType(source, R.id.feed_content, "field 'feedContent'", EditText.class);
    target.contentCount = Utils.findRequiredViewAsType(source, R.id.feed_content_count, "field 'contentCount'", TextView.class);
    target.feedLink = Utils.findRequiredViewAsType(source, R.id.feed_link, "field 'feedLink'", EditText.class);
    // All five sort buttons forward to the same handler and pass the clicked view, so the activity
    // can tell which one was pressed. The debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.sort_suggest, "field 'sortSuggest' and method 'onSortItemClick'");
    target.sortSuggest = Utils.castView(view, R.id.sort_suggest, "field 'sortSuggest'", Button.class);
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSortItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_stuck, "field 'sortStuck' and method 'onSortItemClick'");
    target.sortStuck = Utils.castView(view, R.id.sort_stuck, "field 'sortStuck'", Button.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSortItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_delete, "field 'sortDelete' and method 'onSortItemClick'");
    target.sortDelete = Utils.castView(view, R.id.sort_delete, "field 'sortDelete'", Button.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSortItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_clean, "field 'sortClean' and method 'onSortItemClick'");
    target.sortClean = Utils.castView(view, R.id.sort_clean, "field 'sortClean'", Button.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSortItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_other, "field 'sortOther' and method 'onSortItemClick'");
    target.sortOther = Utils.castView(view, R.id.sort_other, "field 'sortOther'", Button.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSortItemClick(clicked);
      }
    });
    target.subChannel = Utils.findRequiredViewAsType(source, R.id.subChannel, "field 'subChannel'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Guards against a second unbind, since the target's fields were already nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedContent = null;
    target.contentCount = null;
    target.feedLink = null;
    target.sortSuggest = null;
    target.sortStuck = null;
    target.sortDelete = null;
    target.sortClean = null;
    target.sortOther = null;
    target.subChannel = null;

    // Listeners are removed because each anonymous listener captures the target activity and would
    // otherwise keep it reachable through the views.
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
