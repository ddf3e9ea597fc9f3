/*
 * Holds the max-volume button: onBind sets its label from the model's button status, and a click
 * posts code 10012 with an empty string and the holder's adapter position unless the throttler
 * rejects it.
 */
package com.ixmevio.axwf.adapter.holder.volume;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevio.axwf.R;
import com.ixmevio.axwf.common.utils.Throttler;
import com.ixmevio.axwf.model.volume.VolumeMaxButtonUiModel;
import com.ixmevio.axwf.utils.bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

public class VolumeMaxItemViewHolder extends RecyclerView.ViewHolder {

    private AppCompatButton volumeMaxButton;
    private final Throttler throttler = new Throttler(500L);

    public VolumeMaxItemViewHolder(@NonNull View itemView) {
        super(itemView);
        this.volumeMaxButton = itemView.findViewById(R.id.max_volume);
        // The listener is set once here rather than on each bind, because the click reads only the
        // adapter position and no bound model.
        volumeMaxButton.setOnClickListener(this::onClick);
    }

    public void onBind(@NonNull final VolumeMaxButtonUiModel buttonUiModel) {
        this.volumeMaxButton.setText(buttonUiModel.getButtonStatus());
    }

    private void onClick(View v) {
        if (throttler.isEventTooFrequent()) {
            return;
        }

        EventBus.getDefault().post(new EventBusMessage<>(10012, new Pair<>("", getAdapterPosition())));
    }

}
