/*
 * Lists ToolUIModel items, binding each into a ToolChestItemViewHolder inflated from a single
 * layout whatever the view type. The list passed to the constructor is read directly for the
 * count, the binding and the ids.
 */
package com.anythink.net.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.adapter.holder.toolchest.ToolChestItemViewHolder;
import com.anythink.net.model.ToolUIModel;

import java.util.List;

public class ToolChestItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    List<ToolUIModel> uiModels;

    public ToolChestItemAdapter(List<ToolUIModel> uiModels) {
        this.uiModels = uiModels;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ToolChestItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tool_chest_item_view_holder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binds the model at this position, read straight from the constructor's list.
        if (holder instanceof ToolChestItemViewHolder) {
            ((ToolChestItemViewHolder) holder).onBind(uiModels.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return uiModels.size();
    }

    @Override
    public long getItemId(int position) {
        return uiModels.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so holders are not shared between positions;
        // onCreateViewHolder ignores the value.
        return position;
    }

}
