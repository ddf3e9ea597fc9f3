package com.anythink.net.views.recycleview.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An even gap around the cards of a staggered grid.
 */
public class StaggeredGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public StaggeredGridItemDecoration(Context context) {
        mSpace = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(mSpace, mSpace / 2, mSpace, mSpace / 2);
    }
}
