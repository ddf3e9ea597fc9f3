/*
 * Binds one suggested-volume row: icon, title, suggested-percentage text and a use button. A tap
 * on the button posts event 10011 with the model's volume type and suggested volume, unless the
 * throttler reports it as too frequent. The throttler belongs to the holder and lasts across
 * rebinds, while the click listener is replaced on each bind so that it captures the current
 * model.
 */
package com.anythink.net.adapter.holder.volume;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.common.utils.Throttler;
import com.anythink.net.model.volume.VolumeSuggestUiModel;
import com.anythink.net.uicomponent.utils.UIUtils;
import com.anythink.net.utils.bus.EventBusMessage;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

public class SuggestVolumeItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Built with 500 and checked by every listener this holder installs, so rapid taps are
     * filtered together even across rebinds.
     */
    private final Throttler throttler = new Throttler(500);
    private final AppCompatImageView suggestIcon;
    private final AppCompatTextView volumeTitle;
    private final AppCompatTextView suggestVolume;
    private final AppCompatButton suggestUse;
    private final View lineDivider;

    public SuggestVolumeItemViewHolder(@NonNull View itemView) {
        super(itemView);
        suggestIcon = itemView.findViewById(R.id.suggest_icon);
        volumeTitle = itemView.findViewById(R.id.volume_title);
        suggestVolume = itemView.findViewById(R.id.suggest_volume);
        suggestUse = itemView.findViewById(R.id.suggest_use);
        lineDivider = itemView.findViewById(R.id.line_divider);
    }

    public void onBind(VolumeSuggestUiModel volumeSuggestUiModel, boolean isLastItem) {
        suggestIcon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), volumeSuggestUiModel.getIconRes()));
        volumeTitle.setText(volumeSuggestUiModel.getSuggestTitle());
        // MessageFormat fills {0} with the suggested volume, so a value of 60 shows as "建议音量:
        // 60%".
        suggestVolume.setText(MessageFormat.format("建议音量: {0}%", volumeSuggestUiModel.getSuggestVolume()));
        // A new listener on each bind closes over this bind's model; an older listener would post
        // the previous row's type and volume.
        suggestUse.setOnClickListener(
                v -> {
                    if (!throttler.isEventTooFrequent()) {
                        EventBus.getDefault().post(new EventBusMessage<>(10011, new Pair<>(volumeSuggestUiModel.getVolumeType(), volumeSuggestUiModel.getSuggestVolume())));
                    }
                }
        );

        // Only the last item shows the divider; a recycled holder hides it again.
        if (isLastItem) {
            UIUtils.setViewVisibility(lineDivider, View.VISIBLE);
        } else {
            UIUtils.setViewVisibility(lineDivider, View.GONE);
        }
    }
}
