/*
 * Builds the tool chest list from a list of ToolChestUIModel, mapping each model's tool type to a
 * row layout. DEEP_OPTIMIZATION and RECOMMEND_TOOL rows share the entry holder, which is bound
 * with the model. AD rows use AdsViewHolder, which is bound with only the position. Item ids come
 * from each model's hashCode and are declared stable.
 */
package com.anythink.net.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.adapter.holder.ads.AdsViewHolder;
import com.anythink.net.adapter.holder.toolchest.ToolChestEntryViewHolder;
import com.anythink.net.model.ToolChestUIModel;

import java.util.List;

public class ToolChestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ToolChestUIModel> toolChestUIModels;

    public ToolChestAdapter(List<ToolChestUIModel> toolChestUIModels) {
        this.toolChestUIModels = toolChestUIModels;
        // Set in the constructor, before any RecyclerView attaches an observer, which is when
        // RecyclerView allows this setting to change.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ToolChestUIModel.DEEP_OPTIMIZATION:
            case ToolChestUIModel.RECOMMEND_TOOL:
                return new ToolChestEntryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tool_chest_entry_view_holder, parent, false));
            case ToolChestUIModel.AD:
                return new AdsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tool_ads, parent, false));
            default:
                // A tool type other than the three handled here fails as soon as its row is first
                // created.
                throw new IllegalArgumentException(viewType+" not support viewType");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ToolChestEntryViewHolder) {
            ((ToolChestEntryViewHolder) holder).onBind(toolChestUIModels.get(position));
        }
        // Ad rows receive only the adapter position, not a model.
        if (holder instanceof AdsViewHolder) {
            ((AdsViewHolder) holder).onBind(position);
        }
    }


    @Override
    public int getItemCount() {
        return toolChestUIModels.size();
    }

    // Android中的RecyclerView必须指定ViewHolder,每个ITem项必须要变化不同的布局时，
    // 在onCreateViewHolder不知道怎么区分每个的item的返回不同的ViewHolder的时候，
    // 需要重写getItemViewType（）方法，设置不同的item返回不同的ViewType
    @Override
    public int getItemViewType(int position) {
        // The model's tool type is also the view type that onCreateViewHolder switches on.
        return toolChestUIModels.get(position).getToolType();
    }

    @Override
    public long getItemId(int position) {
        // The id is the model's hashCode, so two models with equal hash codes get the same id.
        return toolChestUIModels.get(position).hashCode();
    }
}
