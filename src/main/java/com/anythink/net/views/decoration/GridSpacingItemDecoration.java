package com.anythink.net.views.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the cells of a grid of spanCount columns, optionally at its edges too.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mHSpacing;
    private final int mVSpacing;
    private final boolean mIncludeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, spacing, includeEdge);
    }

    public GridSpacingItemDecoration(int spanCount, int hSpacing, int vSpacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mHSpacing = hSpacing;
        mVSpacing = vSpacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            outRect.left = mHSpacing - column * mHSpacing / mSpanCount;
            outRect.right = (column + 1) * mHSpacing / mSpanCount;
            if (position < mSpanCount) {
                outRect.top = mVSpacing;
            }
            outRect.bottom = mVSpacing;
        } else {
            outRect.left = column * mHSpacing / mSpanCount;
            outRect.right = mHSpacing - (column + 1) * mHSpacing / mSpanCount;
            if (position >= mSpanCount) {
                outRect.top = mVSpacing;
            }
        }
    }
}
