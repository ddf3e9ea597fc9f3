/*
 * RecyclerView adapter whose row layout depends on one clean-type string fixed at construction,
 * not on the items. getItemViewType maps that string to one of three ItemType codes.
 * onCreateViewHolder builds the matching holder, and onBindViewHolder hands each CleanUpUiModel to
 * it. Item ids come from each model's hashCode, and notifyDataSetChanged(List) swaps the whole
 * list.
 */
package com.anythink.net.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.adapter.holder.picture.PictureCleanItemViewHolder;
import com.anythink.net.adapter.holder.wechat.CleanRectangleItemViewHolder;
import com.anythink.net.adapter.holder.wechat.CleanSquareItemViewHolder;
import com.anythink.net.model.CleanUpUiModel;

import java.util.List;

public class CleanupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<CleanUpUiModel> cleanUpUiModels;
    private final String cleanType;

    public CleanupAdapter(List<CleanUpUiModel> cleanUpUiModels, String cleanType) {
        this.cleanUpUiModels = cleanUpUiModels;
        this.cleanType = cleanType;
        // Stable ids have to be switched on before the adapter gains observers, because
        // RecyclerView rejects the change after that; setting it in the constructor meets that
        // order.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case ItemType.TYPE_SQUARE:
                holder = new CleanSquareItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.clean_square_item_holder, parent, false),cleanType);
                break;
            case ItemType.TYPE_RECTANGLE:
                holder = new CleanRectangleItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.clean_rectangle_item_holder, parent, false),cleanType);
                break;
            case ItemType.TYPE_PIC:
                // The picture type reuses the square layout, but its holder is built without a
                // clean type.
                holder = new PictureCleanItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.clean_square_item_holder, parent, false));
                break;
            default:
                // getItemViewType returns 0 for a clean type it does not recognise, so an
                // unsupported string fails here as soon as the first row is created.
                throw new IllegalArgumentException("cleanType not support: " + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CleanSquareItemViewHolder) {
            ((CleanSquareItemViewHolder) holder).onBind(cleanUpUiModels.get(position));
        }
        // Rectangle rows get a flag that is false only for the last row; with 3 items, positions 0
        // and 1 get true and position 2 gets false.
        if (holder instanceof CleanRectangleItemViewHolder) {
            ((CleanRectangleItemViewHolder) holder).onBind(cleanUpUiModels.get(position), position != getItemCount() - 1);
        }
        if (holder instanceof PictureCleanItemViewHolder) {
            ((PictureCleanItemViewHolder) holder).onBind(cleanUpUiModels.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only cleanType is consulted, so every position gets the same type; a null cleanType
        // would throw a NullPointerException in this string switch.
        switch (cleanType) {
            case "视频":
            case "图片":
            case "表情":
                return ItemType.TYPE_SQUARE;
            case "语音":
            case "下载":
                return ItemType.TYPE_RECTANGLE;
            case "PIC":
                return ItemType.TYPE_PIC;
            default:
                return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // An item keeps the same id across refreshes only while its model's hashCode stays the
        // same.
        return cleanUpUiModels.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return cleanUpUiModels.size();
    }

    /**
     * Type codes start at 1, so the 0 that getItemViewType returns for an unknown clean type
     * matches none of them.
     */
    static class ItemType {
        public static final int TYPE_SQUARE = 1;
        public static final int TYPE_RECTANGLE = 2;
        public static final int TYPE_PIC = 3;
    }

    /**
     * Replaces the list reference and redraws every row without diffing; the stable ids let
     * RecyclerView match existing rows by id.
     */
    public void notifyDataSetChanged(List<CleanUpUiModel> cleanUpUiModels) {
        this.cleanUpUiModels = cleanUpUiModels;
        notifyDataSetChanged();
    }

}
