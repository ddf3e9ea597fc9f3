/*
 * Binds a titled security section whose entries appear in a nested RecyclerView. The constructor
 * sets up a non-scrolling vertical list with its own SecurityEntryItemAdapter, and each onBind
 * sets the title and hands the section's item models to that adapter.
 */
package com.anythink.net.adapter.holder.security;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.adapter.security.SecurityEntryItemAdapter;
import com.anythink.net.model.security.SecurityEntryUiModel;

public class SecurityEntryViewHolder extends RecyclerView.ViewHolder {

    private final TextView securityTitle;

    private final RecyclerView securityEntryList;

    private SecurityEntryItemAdapter entryItemAdapter;

    public SecurityEntryViewHolder(@NonNull View itemView) {
        super(itemView);

        this.securityTitle = itemView.findViewById(R.id.security_entry_title);
        this.securityEntryList = itemView.findViewById(R.id.security_entry_list);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Item animations are off, so updateData on a rebind redraws entries without change
        // animations.
        securityEntryList.setItemAnimator(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext()) {

            @Override
            public boolean canScrollVertically() {
                // Not scroll
                return false;
            }
        };
        securityEntryList.setLayoutManager(linearLayoutManager);
        bindItemAdapter();

    }

    public void onBind(SecurityEntryUiModel model) {
        securityTitle.setText(model.getSecurityTitle());
        // The adapter is created once in the constructor and reused, so each bind replaces its
        // data instead of setting a new adapter.
        entryItemAdapter.updateData(model.getItemUiModelList());
    }

    private void bindItemAdapter() {
        this.entryItemAdapter = new SecurityEntryItemAdapter();
        securityEntryList.setAdapter(entryItemAdapter);
    }
}
