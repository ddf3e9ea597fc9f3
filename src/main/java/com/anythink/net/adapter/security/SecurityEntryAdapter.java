/*
 * Shows a list of SecurityEntryUiModel in a RecyclerView. Models of type ADS get an ad row layout
 * and all others get a security entry layout. The list is replaced as a whole through
 * notifyDataSetChanged(List), which also redraws every row.
 */
package com.anythink.net.adapter.security;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.adapter.holder.ads.AdsViewHolder;
import com.anythink.net.adapter.holder.security.SecurityEntryViewHolder;
import com.anythink.net.model.security.SecurityEntryUiModel;

import java.util.List;

public class SecurityEntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Negative, so that no row position (a non-ad row's view type) equals it.
    private static final int ITEM_VIEW_TYPE_ADS = -1001;

    private List<SecurityEntryUiModel> uiModels;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only ITEM_VIEW_TYPE_ADS makes an ads holder. Every other value, including the positions
        // returned for normal rows, makes a security entry holder.
        if (viewType == ITEM_VIEW_TYPE_ADS) {
            return new AdsViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.security_entry_item_ads, parent, false));
        }
        return new SecurityEntryViewHolder(LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.security_entry_view_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Entry rows receive their model, while ad rows receive only their position.
        if (holder instanceof SecurityEntryViewHolder) {
            ((SecurityEntryViewHolder) holder).onBind(uiModels.get(position));
        }
        if (holder instanceof AdsViewHolder) {
            ((AdsViewHolder) holder).onBind(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so RecyclerView never asks the other methods about a
        // position while no list is set.
        return uiModels != null && !uiModels.isEmpty() ? uiModels.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        SecurityEntryUiModel uiModel = uiModels.get(position);
        if (uiModel.getSecurityEntryType() == SecurityEntryUiModel.SecurityEntryType.ADS) {
            return ITEM_VIEW_TYPE_ADS;
        }
        // Returning the position gives each non-ad row its own view type. RecyclerView therefore
        // reuses an entry holder only for the same position, and ad holders are reused among all
        // ad rows.
        return position;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up at the next
     * bind.
     */
    public void notifyDataSetChanged(List<SecurityEntryUiModel> uiModels) {
        this.uiModels = uiModels;
        notifyDataSetChanged();
    }
}
