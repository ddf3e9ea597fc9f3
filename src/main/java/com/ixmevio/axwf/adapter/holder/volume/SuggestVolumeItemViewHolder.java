/*
 * Binds one suggested-volume row: an icon, a title, a formatted suggested percentage, and a button
 * that posts code 10011 carrying the volume type and the suggested value. Each bind installs a new
 * button listener that captures that bind's model, so a recycled holder posts the values of the
 * row it now shows. The throttler belongs to the holder and spans all of those listeners.
 */
package com.ixmevio.axwf.adapter.holder.volume;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevio.axwf.R;
import com.ixmevio.axwf.common.utils.Throttler;
import com.ixmevio.axwf.model.volume.VolumeSuggestUiModel;
import com.ixmevio.axwf.uicomponent.utils.UIUtils;
import com.ixmevio.axwf.utils.bus.EventBusMessage;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

public class SuggestVolumeItemViewHolder extends RecyclerView.ViewHolder {

    private final AppCompatImageView suggestIcon;
    private final AppCompatTextView volumeTitle;
    private final AppCompatTextView suggestVolume;
    private final AppCompatButton suggestUse;
    private final View lineDivider;
    private final Throttler throttler = new Throttler(500L);

    public SuggestVolumeItemViewHolder(@NonNull View itemView) {
        super(itemView);
        this.suggestIcon = itemView.findViewById(R.id.suggest_icon);
        this.volumeTitle = itemView.findViewById(R.id.volume_title);
        this.suggestVolume = itemView.findViewById(R.id.suggest_volume);
        this.suggestUse = itemView.findViewById(R.id.suggest_use);
        this.lineDivider = itemView.findViewById(R.id.line_divider);
    }

    public void onBind(@NonNull final VolumeSuggestUiModel volumeSuggestUiModel, boolean isLastItem) {
        // ContextCompat resolves the drawable against the item's context, so the icon follows that
        // context's theme.
        suggestIcon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), volumeSuggestUiModel.getIconRes()));
        volumeTitle.setText(volumeSuggestUiModel.getSuggestTitle());
        // MessageFormat fills {0} with the suggested volume, so a value of 60 gives text ending in
        // "60%". Values of 1000 or more get locale grouping separators from MessageFormat's number
        // formatting.
        suggestVolume.setText(MessageFormat.format("建议音量: {0}%", volumeSuggestUiModel.getSuggestVolume()));
        suggestUse.setOnClickListener(v -> {
            // Taps the throttler reports as too frequent are dropped without posting anything.
            if (throttler.isEventTooFrequent()) {
                return;
            }

            EventBus.getDefault().post(new EventBusMessage<>(
                    10011,
                    new Pair<>(volumeSuggestUiModel.getVolumeType(), volumeSuggestUiModel.getSuggestVolume())
            ));
        });

        // Only the last item shows the divider; a recycled holder hides it again.
        if (isLastItem) {
            UIUtils.setViewVisibility(lineDivider, View.VISIBLE);
        } else {
            UIUtils.setViewVisibility(lineDivider, View.GONE);
        }
    }

}
