/*
 * Shows a list of SecurityEntryItemUiModel in a RecyclerView using one holder type. It tells each
 * row whether it is the last one, and the list is replaced as a whole through updateData.
 */
package com.anythink.net.adapter.security;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.adapter.holder.security.SecurityEntryItemViewHolder;
import com.anythink.net.model.security.SecurityEntryItemUiModel;

import java.util.List;

public class SecurityEntryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SecurityEntryItemUiModel> uiModels;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SecurityEntryItemViewHolder(LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.security_entry_item_view_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SecurityEntryItemViewHolder) {
            ((SecurityEntryItemViewHolder) holder)
                .onBind(uiModels.get(position), position != uiModels.size() - 1);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so onBindViewHolder is never called while uiModels is
        // null.
        return uiModels != null && !uiModels.isEmpty() ? uiModels.size() : 0;
    }

    /**
     * Stores the caller's list object and then redraws all rows.
     */
    public void updateData(List<SecurityEntryItemUiModel> uiModels) {
        this.uiModels = uiModels;
        notifyDataSetChanged();
    }
}
