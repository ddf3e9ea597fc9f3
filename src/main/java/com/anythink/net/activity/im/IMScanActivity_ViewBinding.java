/*
 * Binds IMScanActivity to its layout. The constructor finds ten required views by id under the
 * given root, stores them in the activity's fields and routes clear-button clicks to onDeleteClick
 * with the clicked view. unbind clears the fields and the listener, and it can run only once.
 */
package com.anythink.net.activity.im;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;

public class IMScanActivity_ViewBinding implements Unbinder {

    private IMScanActivity target;

    private View btnClearView;

    public IMScanActivity_ViewBinding(IMScanActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public IMScanActivity_ViewBinding(final IMScanActivity target, View source) {
        this.target = target;

        View view;
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.deepCleanList = Utils.findRequiredViewAsType(source, R.id.deep_clean_list, "field 'deepCleanList'", RecyclerView.class);
        target.totalSize = Utils.findRequiredViewAsType(source, R.id.total_size, "field 'totalSize'", TextView.class);
        target.totalUnit = Utils.findRequiredViewAsType(source, R.id.total_unit, "field 'totalUnit'", TextView.class);
        target.scanningText = Utils.findRequiredViewAsType(source, R.id.scanning_text, "field 'scanningText'", TextView.class);
        target.assuredSize = Utils.findRequiredViewAsType(source, R.id.cache_size_text, "field 'assuredSize'", TextView.class);
        // The clear button is found as a plain view and then cast to Button, so a wrong view type
        // fails with a message naming the field.
        view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onDeleteClick'");
        target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
        // The raw view is kept so unbind can remove the listener after the activity's btnClear
        // field is nulled.
        btnClearView = view;
        // Debouncing ignores a click that arrives before the previous one has been processed, so a
        // double tap calls onDeleteClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick(p0);
            }
        });
        target.cleanAnimationView = Utils.findRequiredViewAsType(source, R.id.clean_animation_view, "field 'cleanAnimationView'", LottieAnimationView.class);
        target.cleanAnimationText = Utils.findRequiredViewAsType(source, R.id.clean_animation_text, "field 'cleanAnimationText'", TextView.class);
        target.deepCleanTitle = Utils.findRequiredViewAsType(source, R.id.deep_clean_title, "field 'deepCleanTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        IMScanActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topLayout = null;
        target.deepCleanList = null;
        target.totalSize = null;
        target.totalUnit = null;
        target.scanningText = null;
        target.assuredSize = null;
        target.btnClear = null;
        target.cleanAnimationView = null;
        target.cleanAnimationText = null;
        target.deepCleanTitle = null;

        // The listener is removed through the stored view, since the activity's field was already
        // cleared above.
        btnClearView.setOnClickListener(null);
        btnClearView = null;
    }
}
