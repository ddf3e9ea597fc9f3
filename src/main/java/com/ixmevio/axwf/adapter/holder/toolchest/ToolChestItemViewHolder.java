/*
 * Binds one tool cell in a tool chest grid and reports taps over the event bus. The constructor
 * sizes the cell and wires the click listener once. onBind stores the model that later clicks read
 * and sets the icon, the name and which bubble shows. A click posts code 9001 with the tool's
 * click type and the holder's adapter position, unless the throttler rejects it.
 */
package com.ixmevio.axwf.adapter.holder.toolchest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevio.axwf.R;
import com.ixmevio.axwf.common.utils.Throttler;
import com.ixmevio.axwf.model.ToolUIModel;
import com.ixmevio.axwf.uicomponent.utils.UIUtils;
import com.ixmevio.axwf.utils.bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

public class ToolChestItemViewHolder extends RecyclerView.ViewHolder {

    private final ImageView toolIcon;
    private final TextView toolName;
    private final AppCompatTextView bubbleText;
    private final AppCompatImageView bubbleNotification;
    private ToolUIModel uiModel;
    /**
     * One throttler per holder, so rapid repeat taps on the same cell are dropped.
     */
    private final Throttler throttler = new Throttler(500L);

    public ToolChestItemViewHolder(@NonNull View itemView) {
        super(itemView);
        toolIcon = itemView.findViewById(R.id.tool_icon);
        toolName = itemView.findViewById(R.id.tool_name);
        bubbleText = itemView.findViewById(R.id.bubbleText);
        bubbleNotification = itemView.findViewById(R.id.bubbleNotification);

        RelativeLayout parentLayout = itemView.findViewById(R.id.parentLayout);
        ViewGroup.LayoutParams params = parentLayout.getLayoutParams();
        // The cast assumes the cell's root is laid out directly by a GridLayoutManager; any other
        // layout params type throws ClassCastException.
        GridLayoutManager.LayoutParams gridParams = (GridLayoutManager.LayoutParams) params;
        // fit three items per row
        gridParams.width = UIUtils.getScreenWidth(itemView.getContext()) / 3 - 50;
        // Integer division: a screen width of 1080 gives 1080 / 3 - 50 = 310 per cell. Setting the
        // params back applies the new width.
        parentLayout.setLayoutParams(gridParams);
        itemView.setOnClickListener(this::onClick);
    }

    public void onBind(@NonNull final ToolUIModel uiModel) {
        // Kept for onClick, which reads the click type of the most recently bound model.
        this.uiModel = uiModel;
        toolIcon.setImageResource(uiModel.getIconRes());
        toolName.setText(uiModel.getName());
        // NOTIFY tools use the notification bubble and all other click types use the text bubble.
        // In each case the bubble shows only on the first day-of-use flag, and the other one hides.
        if (uiModel.getClickType() == ToolUIModel.ClickType.NOTIFY) {
            bubbleNotification.setVisibility(uiModel.isTodayFirst() ? View.VISIBLE : View.GONE);
            bubbleText.setVisibility(View.GONE);
        } else {
            bubbleText.setVisibility(uiModel.isTodayFirst() ? View.VISIBLE : View.GONE);
            bubbleNotification.setVisibility(View.GONE);
        }

    }

    private void onClick(@NonNull View view) {
        if (throttler.isEventTooFrequent()) {
            return;
        } else {
            // The position is read at click time, so it follows the holder's current place in the
            // adapter.
            EventBus.getDefault().post(new EventBusMessage<>(9001, new Pair<>(uiModel.getClickType(), getAdapterPosition())));
        }

    }
}
