/*
 * Connects FeedbackActivity's fields and click handler to its inflated views. The constructor
 * looks up each required view by ID under source, casts it to the field's type and writes it
 * straight into the activity. The five category buttons also get debouncing click listeners that
 * forward to onSortItemClick, and their views are kept so unbind can detach them. unbind clears
 * the activity's fields and removes those listeners, and a second call throws.
 */
package com.ixmevio.axwf.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmevio.axwf.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null state is how a repeated unbind is detected.
   */
  private FeedbackActivity target;

  /**
   * These hold the buttons for unbind, which nulls the activity's fields before removing listeners
   * and so cannot reach the buttons through them.
   */
  private View sortSuggestView;
  private View sortStuckView;
  private View sortDeleteView;
  private View sortCleanView;
  private View sortOtherView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is missing or the view has another type, and the
    // quoted text names the field in the message. A layout mismatch therefore fails at bind time.
    target.feedContent = Utils.findRequiredViewAsType(source, R.id.feed_content, "field 'feedContent'", EditText.class);
    target.contentCount = Utils.findRequiredViewAsType(source, R.id.feed_content_count, "field 'contentCount'", TextView.class);
    target.feedLink = Utils.findRequiredViewAsType(source, R.id.feed_link, "field 'feedLink'", EditText.class);
    // Lookup and cast are separate steps here because one view feeds both the field and the click
    // binding. The description names both for the error message.
    view = Utils.findRequiredView(source, R.id.sort_suggest, "field 'sortSuggest' and method 'onSortItemClick'");
    target.sortSuggest = Utils.castView(view, R.id.sort_suggest, "field 'sortSuggest'", Button.class);
    sortSuggestView = view;
    // Each click reaches onSortItemClick through ButterKnife's debouncing listener with the
    // clicked view, whose ID selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_stuck, "field 'sortStuck' and method 'onSortItemClick'");
    target.sortStuck = Utils.castView(view, R.id.sort_stuck, "field 'sortStuck'", Button.class);
    sortStuckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_delete, "field 'sortDelete' and method 'onSortItemClick'");
    target.sortDelete = Utils.castView(view, R.id.sort_delete, "field 'sortDelete'", Button.class);
    sortDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_clean, "field 'sortClean' and method 'onSortItemClick'");
    target.sortClean = Utils.castView(view, R.id.sort_clean, "field 'sortClean'", Button.class);
    sortCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_other, "field 'sortOther' and method 'onSortItemClick'");
    target.sortOther = Utils.castView(view, R.id.sort_other, "field 'sortOther'", Button.class);
    sortOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortItemClick(p0);
      }
    });
    target.subChannel = Utils.findRequiredViewAsType(source, R.id.subChannel, "field 'subChannel'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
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

    // Removing the listeners drops the buttons' references back to the activity held by the
    // anonymous listeners.
    sortSuggestView.setOnClickListener(null);
    sortSuggestView = null;
    sortStuckView.setOnClickListener(null);
    sortStuckView = null;
    sortDeleteView.setOnClickListener(null);
    sortDeleteView = null;
    sortCleanView.setOnClickListener(null);
    sortCleanView = null;
    sortOtherView.setOnClickListener(null);
    sortOtherView = null;
  }
}
