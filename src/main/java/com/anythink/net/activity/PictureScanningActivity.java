/*
 * Picture clean screen. attachActivity runs PictureManager's scan on FileExecutor, and each
 * progress report updates the scanning text on the UI thread. When scan returns, showPages is
 * posted; it hides the progress view and sets up a two-page pager of PictureCleanFragment
 * instances tied to the tab layout. The static start launches the screen only after
 * StormPermission grants storage access.
 */
package com.anythink.net.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.fragment.cleanup.PictureCleanFragment;
import com.anythink.net.manager.PictureManager;
import com.anythink.net.utils.file.FileExecutor;
import com.custom.permission.StormPermission;
import com.custom.permission.option.PermissionRationaleOption;
import com.google.android.material.tabs.TabLayout;

/**
 * 图片专清：scans the pictures with progress, then shows them in two tabs (thumbnails and data
 * pictures; screenshots).
 */
public class PictureScanningActivity extends BaseActivity {

    @BindView(R.id.scanning_container)
    LinearLayout scanningContainer;
    @BindView(R.id.scanning_text)
    TextView scanningText;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_scanning;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.picture_clean_title));
        FileExecutor.execute(() -> {
            // The scan runs on the executor thread, so each text update is posted to the UI
            // thread. The file argument is not used here.
            PictureManager.getInstance().scan((file, count) -> runOnUiThread(() ->
                    scanningText.setText(getString(R.string.picture_scanning_text, count))));
            // Posted after scan returns, so the pages are built only once scanning has finished.
            runOnUiThread(this::showPages);
        });
    }

    private void showPages() {
        // The scan can outlive the screen, and a destroyed activity must not touch its views or
        // fragment manager.
        if (isDestroyed()) {
            return;
        }
        scanningContainer.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The position is passed on, so page 0 and page 1 are told apart by the fragment
                // and not by this adapter.
                return PictureCleanFragment.newInstance("图片", position);
            }

            @Override
            public int getCount() {
                // This must match the two titles given by getPageTitle.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Any position other than 0 gets the screenshot title.
                return getString(position == 0 ? R.string.picture_cache_tab : R.string.picture_screen_tab);
            }
        });
        // Called after setAdapter, so the tabs take their titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Asks for storage first, as the other file screens do; does nothing unless context is a
     * FragmentActivity.
     */
    public static void start(Context context) {
        // A plain Context gets neither a launch nor an error. No NEW_TASK flag is set because the
        // caller is an activity. A denial does nothing.
        if (context instanceof FragmentActivity) {
            StormPermission
                    .with(((FragmentActivity) context))
                    .rationaleOption(PermissionRationaleOption.NONE)
                    .permission("STORAGE")
                    .withPersuadePage(false)
                    .onGranted(data -> context.startActivity(new Intent(context, PictureScanningActivity.class)))
                    .onDenied(list -> {
                    }).request();
        }
    }
}
