/*
 * Base for the app's screens. It places each subclass layout inside a shared frame that holds a
 * toolbar and a loading indicator. onCreate first builds the frame, then inflates getLayoutId()
 * into it, wires the toolbar and binds ButterKnife, and only then calls attachActivity. The
 * toolbar, loading and dialog helpers depend on the views found during that step. Subclasses also
 * get helpers for moving between screens, colouring the status bar and showing or dismissing the
 * persuade dialog.
 */
package com.anythink.net.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.anythink.net.R;
import com.anythink.net.dialog.DialogFactory;
import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class BaseActivity extends AppCompatActivity {
    protected Toolbar mToolbar;
    protected TextView mToolbarAction;
    private TextView mToolbarTitle;
    private ImageView mToolbarIcon;
    private AVLoadingIndicatorView mLoading;

    protected DynamicDialogFragment persuadeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        FrameLayout bsContent = findViewById(R.id.bs_content);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Passing bsContent as the root attaches the subclass layout inside the shared frame.
        inflater.inflate(getLayoutId(), bsContent);
        mLoading = findViewById(R.id.avi);
        initToolBar();
        // Binding after the subclass layout is inflated lets ButterKnife find its views.
        // attachActivity runs last, so subclasses see bound views and a ready toolbar.
        ButterKnife.bind(this);
        attachActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initToolBar() {
        mToolbar = findViewById(R.id.toolbar);
        // Cleared so the toolbar draws no built-in title; titles are shown through setToolbarTitle
        // in toolbar_title.
        mToolbar.setTitle("");
        RelativeLayout toolbarLeft = findViewById(R.id.toolbar_left);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        mToolbarAction = findViewById(R.id.toolbar_action);
        mToolbarIcon = findViewById(R.id.toolbar_back);
        toolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolbarClick();
            }
        });
        setSupportActionBar(mToolbar);
    }

    protected void setToolbarTitle(String title) {
        // Returns silently if the toolbar views were not found or onCreate has not yet run.
        if (mToolbar == null || mToolbarTitle == null) return;
        mToolbarTitle.setText(title);
    }

    protected void showToolbarAction(String text) {
        if (mToolbar == null || mToolbarTitle == null) return;
        mToolbarAction.setText(text);
        // Each call replaces the previous listener, and every click goes to onActionClick.
        mToolbarAction.setOnClickListener(v -> {
            onActionClick();
        });
        mToolbarAction.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    protected void onActionClick() { }

    /**
     * Called when the left toolbar area is tapped; by default it closes the screen.
     */
    protected void onToolbarClick() {
        finish();
    }

    protected void showToolbarIcon() {
        if (mToolbar == null || mToolbarIcon == null) return;
        mToolbarIcon.setVisibility(View.VISIBLE);
    }

    protected void showToolbarIcon(int drawableIcon) {
        if (mToolbar == null || mToolbarIcon == null) return;
        mToolbarIcon.setVisibility(View.VISIBLE);
        mToolbarIcon.setImageResource(drawableIcon);
    }

    /**
     * 跳转到指定界面
     */
    protected void startActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * 跳转到指定界面并销毁当前界面
     */
    protected void startActivityWithFinished(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        finish();
    }

    /**
     * Sets both the visibility and the indicator's own show state; isLoading reads only the
     * visibility.
     */
    protected void showLoading() {
        if (mLoading != null) {
            mLoading.setVisibility(View.VISIBLE);
            mLoading.show();
        }
    }

    protected void hideLoading() {
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
            mLoading.hide();
        }
    }

    protected boolean isLoading() {
        return mLoading != null && mLoading.getVisibility() == View.VISIBLE;
    }

    /**
     * The layout resource inflated into the shared content frame during onCreate.
     */
    protected abstract int getLayoutId();

    /**
     * Called once at the end of onCreate, after the views are bound.
     */
    protected abstract void attachActivity();

    /**
     * 挂上顶部标题栏颜色(传入颜色值)
     */
    public void setTabColor(int color) {
        // setStatusBarColor needs API 21. On older versions nothing changes, including the
        // toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The status bar must not be translucent, and the window must draw system bar
            // backgrounds, for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            if (mToolbar != null) {
                mToolbar.setBackgroundColor(color);
            }
        }
    }

    /**
     * 挂上顶部标题栏颜色(设置 tab_shape 背景)
     */
    public void setTabColor() {
        // Waits for the next layout of the decor view, so the status bar background is looked up
        // after the window's views are laid out.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // getIdentifier returns 0 when no such framework id exists, and the window may
                // have no status bar background view.
                int statusBarId = getResources().getIdentifier("statusBarBackground", "id", "android");
                View statusBar = getWindow().findViewById(statusBarId);
                if (statusBar != null) {
                    statusBar.setBackgroundResource(R.drawable.tab_shape);
                }
                // The listener removes itself, so the background is applied only on the first
                // layout change after each call.
                getWindow().getDecorView().removeOnLayoutChangeListener(this);
                if (mToolbar != null) {
                    mToolbar.setBackgroundResource(R.drawable.tab_shape);
                }
            }
        });
    }

    protected void showPersuadeDialog() {
        persuadeDialog = DialogFactory.createPersuadeDialog(this,
            R.string.persuade_dialog_title,
            R.string.persuade_dialog_text,
            R.string.persuade_dialog_positive,
            R.string.persuade_dialog_negative,
            null);
        // The tag is the activity's simple class name.
        persuadeDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    protected void dismissPersuadeDialog() {
        // Does nothing unless a dialog was shown and is still visible. Allowing state loss lets
        // this run after the activity has saved its state.
        if (persuadeDialog != null && persuadeDialog.isVisible()) {
            persuadeDialog.dismissAllowingStateLoss();
        }
    }
}
