/*
 * Single-button row that shows the model's button status text. On each tap the throttler lets
 * through, it posts event 10012 with an empty string and the row's adapter position.
 */
package com.anythink.net.adapter.holder.volume;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.common.utils.Throttler;
import com.anythink.net.model.volume.VolumeMaxButtonUiModel;
import com.anythink.net.utils.bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

public class VolumeMaxItemViewHolder extends RecyclerView.ViewHolder {

    private final Throttler throttler = new Throttler(500);
    private AppCompatButton volumeMaxButton;

    public VolumeMaxItemViewHolder(@NonNull View itemView) {
        super(itemView);
        volumeMaxButton = itemView.findViewById(R.id.max_volume);
        volumeMaxButton.setOnClickListener(this::onClick);
    }

    public void onBind(VolumeMaxButtonUiModel volumeMaxButtonUiModel) {
        // Only the text changes on bind; the click listener set in the constructor reads no model
        // data, so it never needs replacing.
        volumeMaxButton.setText(volumeMaxButtonUiModel.getButtonStatus());
    }

    private void onClick(View view) {
        if (!throttler.isEventTooFrequent()) {
            EventBus.getDefault().post(new EventBusMessage<>(10012, new Pair<>("", getAdapterPosition())));
        }
    }
}
