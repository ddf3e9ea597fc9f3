package com.anythink.net.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for network risk rows, type 1. It binds nothing and keeps no views.
 */
public class NetworkRiskViewHolder extends RecyclerView.ViewHolder {
    public NetworkRiskViewHolder(View itemView) {
        super(itemView);
    }
}
