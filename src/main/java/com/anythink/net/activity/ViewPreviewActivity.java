/*
 * Previews one file named by the path and clean-type extras. For the "图片" and "表情" types, Glide
 * loads the path into the image view. For "视频", a JzvdStd player is set up on the file and Glide
 * loads the same path as its poster. Any other type throws. The resume, pause, back and destroy
 * callbacks pass through to the player only for the video type.
 */
package com.anythink.net.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 预览页面
 */
public class ViewPreviewActivity extends BaseActivity {
    public static final String KEY_FILE_PATH = "KEY_FILE_PATH";
    /**
     * Private, so the type only arrives through start.
     */
    private static final String KEY_CLEAN_TYPE = "KEY_CLEAN_TYPE";

    @BindView(R.id.jz_video)
    JzvdStd videoView;
    @BindView(R.id.image)
    ImageView image;

    /**
     * Read once in attachActivity; every later lifecycle check compares against it.
     */
    private String cleanType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_preview;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        String path = getIntent().getStringExtra(KEY_FILE_PATH);
        cleanType = getIntent().getStringExtra(KEY_CLEAN_TYPE);
        if (isTargetCleanType("图片") || isTargetCleanType("表情")) {
            image.setVisibility(View.VISIBLE);
            // A flat placeholder color shows while loading, and the error drawable shows if the
            // load fails.
            Glide.with(this).load(path).placeholder(new ColorDrawable(ContextCompat.getColor(this, R.color.standard_color_glide_place_holder))).error(ContextCompat.getDrawable(this, R.drawable.ic_image_load_error)).into(image);
        } else if (isTargetCleanType("视频")) {
            videoView.setVisibility(View.VISIBLE);
            File videoFile = null;
            if (path != null) {
                videoFile = new File(path);
            }
            Uri uri = Uri.fromFile(videoFile);
            JZDataSource jzDataSource = new JZDataSource(uri);
            if (videoFile != null) {
                // The title is the file's last path part, so /sdcard/a/b.mp4 gives b.mp4.
                setToolbarTitle(videoFile.getName());
            }
            // Normal (non-fullscreen) screen mode
            videoView.setUp(jzDataSource, Jzvd.SCREEN_NORMAL);
            // CENTER_INSIDE keeps the whole poster visible without cropping.
            videoView.posterImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(this).load(path).placeholder(new ColorDrawable(ContextCompat.getColor(this, R.color.standard_color_glide_place_holder))).error(ContextCompat.getDrawable(this, R.drawable.ic_image_load_error)).into(videoView.posterImageView);
        } else {
            // A null type also lands here, since no literal equals null.
            throw new IllegalArgumentException("cleanType not support: " + cleanType);
        }
    }

    private boolean isTargetCleanType(String targetCleanType) {
        // Calling equals on the literal makes a null cleanType compare false instead of throwing.
        return targetCleanType.equals(cleanType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isTargetCleanType("视频")) {
            JzvdStd.goOnPlayOnResume();
        }
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the back press itself, and then the activity
        // stays open.
        if (isTargetCleanType("视频") && Jzvd.backPress()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isTargetCleanType("视频")) {
            JzvdStd.goOnPlayOnPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (isTargetCleanType("视频")) {
            Jzvd.releaseAllVideos();
        }
        super.onDestroy();
    }

    public static void start(Context context, String path, String cleanType) {
        Intent intent = new Intent(context, ViewPreviewActivity.class);
        // NEW_TASK lets callers start it from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_FILE_PATH, path);
        intent.putExtra(KEY_CLEAN_TYPE, cleanType);
        context.startActivity(intent);
    }
}
