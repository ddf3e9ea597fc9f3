/*
 * Butter Knife binding for PictureScanningActivity. The two-argument constructor finds the
 * scanning container, scanning text, tab layout and pager by id and writes them into the activity;
 * the one-argument form uses the window's decor view as the root. unbind clears the four fields
 * and forgets the activity.
 */
package com.anythink.net.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.anythink.net.R;
import com.google.android.material.tabs.TabLayout;

public class PictureScanningActivity_ViewBinding implements Unbinder {

    private PictureScanningActivity target;

    public PictureScanningActivity_ViewBinding(PictureScanningActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PictureScanningActivity_ViewBinding(PictureScanningActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a wrong view type throws, with the field named
        // in the message.
        target.scanningContainer = Utils.findRequiredViewAsType(source, R.id.scanning_container, "field 'scanningContainer'", LinearLayout.class);
        target.scanningText = Utils.findRequiredViewAsType(source, R.id.scanning_text, "field 'scanningText'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PictureScanningActivity target = this.target;
        // A second unbind throws instead of clearing fields of an activity that was already
        // released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these fields lets the views be released even if the activity object is still
        // referenced.
        target.scanningContainer = null;
        target.scanningText = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
