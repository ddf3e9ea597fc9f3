/*
 * RecyclerView adapter that shows every DeepCleanUiModel in an ImScanningItemViewHolder built
 * around the given BaseActivity. Rows have stable ids taken from each model's hashCode, and each
 * position is given its own view type.
 */
package com.anythink.net.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.adapter.holder.wechat.ImScanningItemViewHolder;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.model.DeepCleanUiModel;

import java.util.List;

/**
 * 深度清理
 */
public class DeepCleanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final BaseActivity activity;

    List<DeepCleanUiModel> deepCleanUiModels;

    public DeepCleanAdapter(BaseActivity activity, List<DeepCleanUiModel> deepCleanUiModels) {
        // Set before the adapter can be attached, because RecyclerView rejects this change once
        // observers are registered.
        setHasStableIds(true);
        this.activity = activity;
        this.deepCleanUiModels = deepCleanUiModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        return new ImScanningItemViewHolder(activity, LayoutInflater.from(parent.getContext()).inflate(R.layout.im_scan_item_holder, parent, false));
    }

    /**
     * The flag passed to onBind is false only at index 4; in a five-row list that is the last row,
     * and every other index gets true.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ImScanningItemViewHolder) holder).onBind(deepCleanUiModels.get(position), position != 4);
    }

    @Override
    public int getItemCount() {
        return deepCleanUiModels.size();
    }

    @Override
    public long getItemId(int position) {
        // An item keeps the same id across refreshes only while its model's hashCode stays the
        // same.
        return deepCleanUiModels.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row still gets the same holder class, since onCreateViewHolder ignores viewType;
        // the per-position type only stops holders from being shared between rows.
        return position;
    }
}
