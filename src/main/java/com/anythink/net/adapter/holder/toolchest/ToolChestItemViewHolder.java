/*
 * Renders one tool cell and, on each tap the throttler allows, posts event 9001 on the default
 * EventBus with the tool's click type and the cell's adapter position.
 */
package com.anythink.net.adapter.holder.toolchest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.common.utils.Throttler;
import com.anythink.net.model.ToolUIModel;
import com.anythink.net.utils.bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

public class ToolChestItemViewHolder extends RecyclerView.ViewHolder {

    private final Throttler throttler = new Throttler(500);
    private final ImageView toolIcon;
    private final TextView toolName;
    /**
     * The last bound model, kept so the click handler can read its click type.
     */
    private ToolUIModel uiModel;

    public ToolChestItemViewHolder(@NonNull View itemView) {
        super(itemView);
        toolIcon = itemView.findViewById(R.id.tool_icon);
        toolName = itemView.findViewById(R.id.tool_name);
        itemView.setOnClickListener(this::onClick);
    }

    public void onBind(ToolUIModel toolUIModel) {
        uiModel = toolUIModel;
        toolIcon.setImageResource(toolUIModel.getIconRes());
        toolName.setText(toolUIModel.getName());
    }

    private void onClick(View view) {
        if (!throttler.isEventTooFrequent()) {
            // getAdapterPosition returns RecyclerView.NO_POSITION if the cell is tapped while it
            // is being removed.
            EventBus.getDefault().post(new EventBusMessage<>(9001, new Pair<>(uiModel.getClickType(), getAdapterPosition())));
        }
    }
}
