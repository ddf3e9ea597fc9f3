package com.anythink.net.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for privacy risk rows, type 0. It binds nothing and keeps no views.
 */
public class PrivacyRiskViewHolder extends RecyclerView.ViewHolder {
    public PrivacyRiskViewHolder(View itemView) {
        super(itemView);
    }
}
