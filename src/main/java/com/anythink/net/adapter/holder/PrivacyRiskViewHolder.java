package com.anythink.net.adapter.holder;

import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.utils.bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Holder for privacy risk rows, type 0. A tap posts 2001 with the row's list position (header included), which
 * VirusKillingActivity handles.
 */
public class PrivacyRiskViewHolder extends RecyclerView.ViewHolder {
    public PrivacyRiskViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> EventBus.getDefault().post(new EventBusMessage<>(2001, new Pair<>(getLayoutPosition(), ""))));
    }
}
