package com.anythink.net.views.recycleview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin line between the rows of a list (orientation 1 = vertical, 0 = horizontal).
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    protected final int mOrientation;
    protected final int mDividerSize;
    protected final Paint mPaint = new Paint();

    public LinearItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        mDividerSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        mPaint.setColor(0xFFEEEEEE);
    }

    /** Whether the item at this adapter position gets a divider after it. */
    protected boolean hasDividerAfter(int position, int itemCount) {
        return position < itemCount - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !hasDividerAfter(position, state.getItemCount())) {
            return;
        }
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.bottom = mDividerSize;
        } else {
            outRect.right = mDividerSize;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasDividerAfter(position, state.getItemCount())) {
                continue;
            }
            if (mOrientation == RecyclerView.VERTICAL) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mDividerSize, mPaint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDividerSize, child.getBottom(), mPaint);
            }
        }
    }
}
