package com.anythink.net.adapter.holder;

import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.utils.bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Holder for network risk rows, type 1. A tap posts 2002 with the row's list position (header included), which
 * VirusKillingActivity handles.
 */
public class NetworkRiskViewHolder extends RecyclerView.ViewHolder {
    public NetworkRiskViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> EventBus.getDefault().post(new EventBusMessage<>(2002, new Pair<>(getLayoutPosition(), ""))));
    }
}
