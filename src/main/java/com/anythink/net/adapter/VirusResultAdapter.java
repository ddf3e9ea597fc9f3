/*
 * Shows virus-scan results as rows of three kinds, with each VirusUiModel's virus type choosing
 * the privacy, network or security holder. updateDataRemoved drops one model from the list held
 * here. updateDataRangeRemoved posts one EventBus message per privacy or network model, using the
 * same codes, 2001 and 2002, that the privacy and network holders post when tapped.
 */
package com.anythink.net.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.adapter.holder.NetworkRiskViewHolder;
import com.anythink.net.adapter.holder.PrivacyRiskViewHolder;
import com.anythink.net.adapter.holder.SecurityViewHolder;
import com.anythink.net.model.VirusUiModel;
import com.anythink.net.utils.bus.EventBusMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VirusResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<VirusUiModel> virusUiModels;

    public VirusResultAdapter(List<VirusUiModel> virusUiModels) {
        // Declared stable in the constructor, before any RecyclerView observes the adapter; the
        // ids come from getItemId below.
        setHasStableIds(true);
        this.virusUiModels = virusUiModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VirusUiModel.VirusType.PRIVACY:
                return new PrivacyRiskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_risk_item_view, parent, false));
            case VirusUiModel.VirusType.NETWORK:
                return new NetworkRiskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.network_risk_item_view, parent, false));
            case VirusUiModel.VirusType.SECURITY:
                return new SecurityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.security_item_view, parent, false));
            default:
                // A virus type other than the three handled here fails as soon as such a row is
                // created.
                throw new IllegalArgumentException("view Type not support");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return virusUiModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's virus type is the view type that onCreateViewHolder switches on.
        return virusUiModels.get(position).getVirusType();
    }

    @Override
    public long getItemId(int position) {
        return virusUiModels.get(position).hashCode();
    }

    public void updateDataRemoved(int position) {
        // Returns without change on an empty list or an index at or past the end, for example
        // position 3 on a list of size 3.
        if (virusUiModels.isEmpty()||virusUiModels.size()<=position)return;
        virusUiModels.remove(position);
    }

    /**
     * 忽略风险
     */
    public void updateDataRangeRemoved() {
        // Leaves the list unchanged and only posts events. Each network model posts 2002 and each
        // privacy model posts 2001, each with a Pair whose first value is 1, and security rows
        // post nothing. A list with two privacy models and one network model therefore posts 2001
        // twice and 2002 once.
        for (VirusUiModel virusUiModel : virusUiModels
        ) {
            if (virusUiModel.getVirusType() == VirusUiModel.VirusType.SECURITY) continue;//低危 不做处理
            if (virusUiModel.getVirusType() == VirusUiModel.VirusType.NETWORK) {//网络风险
                EventBus.getDefault().post(new EventBusMessage<>(2002, new Pair<Integer, String>(1, "")));
            }
            if (virusUiModel.getVirusType() == VirusUiModel.VirusType.PRIVACY) {// 隐私风险
                EventBus.getDefault().post(new EventBusMessage<>(2001, new Pair<Integer, String>(1, "")));
            }
        }


    }
}
