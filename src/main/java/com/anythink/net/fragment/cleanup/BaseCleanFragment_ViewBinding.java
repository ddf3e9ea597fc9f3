/*
 * Binds the views that BaseCleanFragment declares with @BindView and sends clicks on the save and
 * delete views to onBottomClick. The constructor looks up each required view in source and stores
 * it on the target. unbind clears those fields and both click listeners, and it can run only once.
 */
package com.anythink.net.fragment.cleanup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anythink.net.R;

public class BaseCleanFragment_ViewBinding implements Unbinder {
    private BaseCleanFragment target;

    /**
     * Kept so unbind can remove the click listeners set in the constructor.
     */
    private View view7f09047f;
    private View view7f090148;

    public BaseCleanFragment_ViewBinding(BaseCleanFragment target, View source) {
        this.target = target;

        // A missing or wrongly typed view fails here with an exception that names the field, so
        // the layout must contain every bound ID.
        target.fileList = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'fileList'", RecyclerView.class);
        target.noContentContainer = Utils.findRequiredViewAsType(source, R.id.no_content_container, "field 'noContentContainer'", LinearLayout.class);
        target.bottomActionContainer = Utils.findRequiredViewAsType(source, R.id.bottom_action_container, "field 'bottomActionContainer'", LinearLayout.class);
        target.deleteSuggest = Utils.findRequiredViewAsType(source, R.id.delete_suggest, "field 'deleteSuggest'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.save_to, "field 'saveTo' and method 'onBottomClick'");
        target.saveTo = Utils.castView(view, R.id.save_to, "field 'saveTo'", TextView.class);
        view7f09047f = view;
        // The debouncing listener suppresses clicks that follow each other too quickly before it
        // calls onBottomClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBottomClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'onBottomClick'");
        target.deleteButton = Utils.castView(view, R.id.delete_button, "field 'deleteButton'", Button.class);
        view7f090148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBottomClick(clickedView);
            }
        });
        // No listener is set on selectAll here; attachFragment installs it.
        target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAll'", CheckBox.class);
    }

    @Override
    public void unbind() {
        BaseCleanFragment target = this.target;
        // A second call throws because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fileList = null;
        target.noContentContainer = null;
        target.bottomActionContainer = null;
        target.deleteSuggest = null;
        target.saveTo = null;
        target.deleteButton = null;
        target.selectAll = null;

        view7f09047f.setOnClickListener(null);
        view7f09047f = null;
        view7f090148.setOnClickListener(null);
        view7f090148 = null;
    }
}
