/*
 * Looks up the tab layout and view pager of IMCleanActivity by id and stores them in the
 * activity's fields; unbind clears them.
 */
package com.anythink.net.activity.im;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.anythink.net.R;
import com.google.android.material.tabs.TabLayout;

public class IMCleanActivity_ViewBinding implements Unbinder {

    private IMCleanActivity target;

    public IMCleanActivity_ViewBinding(IMCleanActivity target) {
        // Searches from the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public IMCleanActivity_ViewBinding(IMCleanActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        IMCleanActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
