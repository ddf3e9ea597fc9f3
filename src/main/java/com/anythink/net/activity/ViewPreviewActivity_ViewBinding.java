/*
 * Binds ViewPreviewActivity's required JzvdStd player and image view, looked up once in the given
 * view or in the window's decor view, and nulls them in unbind. An absent id makes the constructor
 * throw.
 */
package com.anythink.net.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.anythink.net.R;

public class ViewPreviewActivity_ViewBinding implements Unbinder {
  private ViewPreviewActivity target;

  public ViewPreviewActivity_ViewBinding(ViewPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewPreviewActivity_ViewBinding(ViewPreviewActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'videoView'", JzvdStd.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewPreviewActivity target = this.target;
    // Unbind works once; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.image = null;
  }
}
