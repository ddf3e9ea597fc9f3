package com.anythink.net.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for security rows, type 2. It binds nothing and keeps no views.
 */
public class SecurityViewHolder extends RecyclerView.ViewHolder {
    public SecurityViewHolder(View itemView) {
        super(itemView);
    }
}
