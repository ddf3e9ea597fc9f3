package com.anythink.net.views.recycleview.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list divider, and with dividers = {start, end} a 1 adds one before the first row and after
 * the last row too.
 */
public class LinearHeaderFooterItemDecoration extends LinearItemDecoration {

    private final boolean mBeforeFirst;
    private final boolean mAfterLast;

    public LinearHeaderFooterItemDecoration(Context context, int orientation, int[] dividers) {
        super(context, orientation);
        mBeforeFirst = dividers != null && dividers.length > 0 && dividers[0] == 1;
        mAfterLast = dividers != null && dividers.length > 1 && dividers[1] == 1;
    }

    @Override
    protected boolean hasDividerAfter(int position, int itemCount) {
        return position < itemCount - 1 || mAfterLast;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mBeforeFirst && parent.getChildAdapterPosition(view) == 0) {
            if (mOrientation == RecyclerView.VERTICAL) {
                outRect.top = mDividerSize;
            } else {
                outRect.left = mDividerSize;
            }
        }
    }
}
