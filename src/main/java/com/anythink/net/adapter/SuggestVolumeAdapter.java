package com.anythink.net.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.adapter.holder.volume.SuggestVolumeItemViewHolder;
import com.anythink.net.adapter.holder.volume.VolumeAdItemViewHolder;
import com.anythink.net.adapter.holder.volume.VolumeMaxItemViewHolder;
import com.anythink.net.model.volume.VolumeMaxButtonUiModel;
import com.anythink.net.model.volume.VolumeSuggestUiModel;
import com.anythink.net.model.volume.VolumeUiModel;

import java.util.List;

/**
 * The volume screen's list: the suggested presets, the max-volume button and, last, an ad row.
 */
public class SuggestVolumeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SUGGEST = 0;
    private static final int TYPE_MAX = 1;
    private static final int TYPE_AD = 2;

    private final List<VolumeUiModel> mList;

    public SuggestVolumeAdapter(List<VolumeUiModel> list) {
        mList = list;
    }

    /**
     * Re-renders the max-volume button row after its model's status text changed.
     */
    public void updateVolumeButton() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof VolumeMaxButtonUiModel) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mList.size()) {
            return TYPE_AD;
        }
        return mList.get(position) instanceof VolumeSuggestUiModel ? TYPE_SUGGEST : TYPE_MAX;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_SUGGEST) {
            return new SuggestVolumeItemViewHolder(inflater.inflate(R.layout.item_volume_suggest, parent, false));
        } else if (viewType == TYPE_MAX) {
            return new VolumeMaxItemViewHolder(inflater.inflate(R.layout.item_volume_max, parent, false));
        }
        return new VolumeAdItemViewHolder(inflater.inflate(R.layout.item_volume_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SuggestVolumeItemViewHolder) {
            // The last preset draws the divider that separates the presets from the button.
            boolean isLastItem = position + 1 >= mList.size() || !(mList.get(position + 1) instanceof VolumeSuggestUiModel);
            ((SuggestVolumeItemViewHolder) holder).onBind((VolumeSuggestUiModel) mList.get(position), isLastItem);
        } else if (holder instanceof VolumeMaxItemViewHolder) {
            ((VolumeMaxItemViewHolder) holder).onBind((VolumeMaxButtonUiModel) mList.get(position));
        } else if (holder instanceof VolumeAdItemViewHolder) {
            ((VolumeAdItemViewHolder) holder).onBind(position);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size() + 1;
    }
}
