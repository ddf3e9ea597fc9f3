package com.anythink.net.views.recycleview;

import android.view.View;

public interface OnItemClickListener {

    /**
     * @param position the item's position in the list's own adapter, headers not counted
     */
    void onItemClick(View view, int position);
}
