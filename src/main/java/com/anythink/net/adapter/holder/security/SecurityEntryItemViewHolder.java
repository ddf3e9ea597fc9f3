/*
 * Binds one entry of a security list: onBind copies the image, title, content and action text from
 * the model, shows the divider on request and colours SUGGEST_FIREWALL entries red. A tap on the
 * row or its button posts message 10021 with the entry's type and adapter position, unless the
 * throttler reports the tap as too frequent.
 */
package com.anythink.net.adapter.holder.security;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.common.utils.Throttler;
import com.anythink.net.model.security.SecurityEntryItemUiModel;
import com.anythink.net.uicomponent.utils.UIUtils;
import com.anythink.net.utils.bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

public class SecurityEntryItemViewHolder extends RecyclerView.ViewHolder {

    private final ImageFilterView securityImage;

    private final TextView securityTitle;

    private final TextView securityContent;

    private final Button securityAction;

    private final View dividing;

    /**
     * The layout's colours and button background, which entries other than SUGGEST_FIREWALL show.
     */
    private final ColorStateList titleColors;
    private final ColorStateList contentColors;
    private final Drawable actionBackground;

    /**
     * Set by onBind and read by onClick; the holder must be bound before it receives clicks.
     */
    private SecurityEntryItemUiModel entryItemUiModel;

    /**
     * One throttler is shared by the row and the button, so a tap on either counts against the
     * same 500L limit.
     */
    private final Throttler throttler = new Throttler(500L);

    public SecurityEntryItemViewHolder(@NonNull View itemView) {
        super(itemView);

        this.securityImage = itemView.findViewById(R.id.security_image);
        this.securityTitle = itemView.findViewById(R.id.security_title);
        this.securityContent = itemView.findViewById(R.id.security_content);
        this.securityAction = itemView.findViewById(R.id.security_action);
        this.dividing = itemView.findViewById(R.id.dividing);
        // Read here, before any bind can change them, so the else branch in onBind can restore the
        // layout's own colours and background.
        this.titleColors = securityTitle.getTextColors();
        this.contentColors = securityContent.getTextColors();
        this.actionBackground = securityAction.getBackground();

        itemView.setOnClickListener(this::onClick);

        securityAction.setOnClickListener(this::onClick);
    }

    public void onBind(SecurityEntryItemUiModel model, boolean showDividing) {
        this.entryItemUiModel = model;
        this.securityImage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), model.getSecurityImageRes()));
        this.securityTitle.setText(model.getSecurityTitle());
        this.securityContent.setText(model.getSecurityContent());
        this.securityAction.setText(model.getSecurityActionText());
        // Set on every bind in both directions, so a recycled holder never keeps the previous
        // row's divider state.
        UIUtils.setViewVisibility(dividing, showDividing ? View.VISIBLE : View.GONE);
        // Only SUGGEST_FIREWALL entries set the red title, content and button background. Other
        // types get the layout's look back, as a recycled holder may have shown a red entry.
        if (SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_FIREWALL.equals(model.getSecurityEntryItemType())) {
            this.securityTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorRed));
            this.securityContent.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorRed));
            this.securityAction.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.framework_ui_red_button_bg));
        } else {
            this.securityTitle.setTextColor(titleColors);
            this.securityContent.setTextColor(contentColors);
            this.securityAction.setBackground(actionBackground);
        }
    }

    private void onClick(View view) {
        if (throttler.isEventTooFrequent()) {
            return;
        }

        // The payload is Pair(entry type, position); the position is NO_POSITION (-1) if the row
        // has left the adapter's layout.
        EventBus.getDefault().post(new EventBusMessage<>(10021, Pair.create(entryItemUiModel.getSecurityEntryItemType(), getAdapterPosition())));
    }
}
