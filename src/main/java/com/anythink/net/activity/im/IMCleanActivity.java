/*
 * Base screen for browsing cleanable IM data in four time-range tabs backed by a ViewPager;
 * subclasses only supply getImType. attachActivity reads the clean type from the launching intent.
 * init then builds the tabs, creates an IMPagerAdapter from the tab count, IM type and clean type,
 * and keeps the selected tab and the current page in step in both directions.
 */
package com.anythink.net.activity.im;

import android.content.Intent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.anythink.net.R;
import com.anythink.net.adapter.IMPagerAdapter;
import com.anythink.net.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

public abstract class IMCleanActivity extends BaseActivity {

    /**
     * String extra passed unchanged to IMPagerAdapter; if the extra is missing, null is passed.
     */
    protected static final String KEY_CLEAN_TYPE = "CLEAN TYPE";

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    PagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_clean;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();

        Intent intent = getIntent();

        // With no intent, init is skipped and the screen shows neither tabs nor pages.
        if (intent != null) {
            init(intent);
        }
    }

    private void init(Intent intent) {

        String cleanType = intent.getStringExtra(KEY_CLEAN_TYPE);

        tabLayout.addTab(tabLayout.newTab().setText(R.string.one_week_limit_title));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.one_month_limit_title));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.three_month_limit_title));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.early_title));

        pagerAdapter = new IMPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), getImType(), cleanType);

        viewPager.setAdapter(pagerAdapter);
        // Keeps every other page alive: with 4 pages the limit is 3, and with 0 or 1 pages it is
        // 1.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1);
        // Page swipes update the selected tab, and the tab listener below moves the pager when a
        // tab is tapped, so both always point at the same index.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    protected abstract int getImType();
}
