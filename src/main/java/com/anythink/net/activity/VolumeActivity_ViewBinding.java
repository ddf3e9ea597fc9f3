/*
 * Binds the five views of VolumeActivity by id into its fields and clears them on unbind.
 * Utils.findRequiredViewAsType throws when a view is missing or has another type, so the layout
 * must contain every id.
 */
package com.anythink.net.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.anythink.net.R;
import com.anythink.net.uicomponent.widget.CircularLinesProgress;

public class VolumeActivity_ViewBinding implements Unbinder {
  private VolumeActivity target;

  public VolumeActivity_ViewBinding(VolumeActivity target) {
    // Without a given source view, the lookup uses the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VolumeActivity_ViewBinding(VolumeActivity target, View source) {
    this.target = target;

    target.volumeSuggestList = Utils.findRequiredViewAsType(source, R.id.volume_suggest_list, "field 'volumeSuggestList'", RecyclerView.class);
    target.volumeProgressText = Utils.findRequiredViewAsType(source, R.id.volume_progress_text, "field 'volumeProgressText'", AppCompatTextView.class);
    target.volumeProgress = Utils.findRequiredViewAsType(source, R.id.volume_progress, "field 'volumeProgress'", CircularLinesProgress.class);
    target.volumeImage = Utils.findRequiredViewAsType(source, R.id.volume_image, "field 'volumeImage'", AppCompatImageView.class);
    target.volumeIncreaseText = Utils.findRequiredViewAsType(source, R.id.volume_increase_text, "field 'volumeIncreaseText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    VolumeActivity target = this.target;
    // unbind works once. Clearing target makes a second call throw instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.volumeSuggestList = null;
    target.volumeProgressText = null;
    target.volumeProgress = null;
    target.volumeImage = null;
    target.volumeIncreaseText = null;
  }
}
