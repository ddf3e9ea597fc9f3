package com.anythink.net.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.anythink.net.R;
import com.anythink.net.fragment.More4weekFragment;

/**
 * Pages of the app manager's tabs. Page 0 is the list of apps unused for four weeks, the page
 * that the search (event 1009) acts on.
 */
public class AppManagerAdapter extends FragmentPagerAdapter {

    private final String[] mTitles;

    public AppManagerAdapter(FragmentManager fm, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTitles = new String[]{context.getString(R.string.app_more4week)};
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new More4weekFragment();
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
