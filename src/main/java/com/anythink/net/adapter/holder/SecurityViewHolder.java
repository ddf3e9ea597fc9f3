package com.anythink.net.adapter.holder;

import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.utils.bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Holder for security rows, type 2. A tap posts 2003 with the row's list position (header included), which
 * VirusKillingActivity handles.
 */
public class SecurityViewHolder extends RecyclerView.ViewHolder {
    public SecurityViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> EventBus.getDefault().post(new EventBusMessage<>(2003, new Pair<>(getLayoutPosition(), ""))));
    }
}
