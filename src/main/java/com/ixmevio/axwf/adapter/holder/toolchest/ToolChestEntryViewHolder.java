/*
 * Shows one tool chest section: onBind writes the section name into the title and then rebuilds
 * the nested list as a three-column grid fed by the model's tool list. Each bind creates a fresh
 * layout manager and adapter, so a recycled holder carries no list state over from the section it
 * showed before.
 */
package com.ixmevio.axwf.adapter.holder.toolchest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevio.axwf.R;
import com.ixmevio.axwf.adapter.ToolChestItemAdapter;
import com.ixmevio.axwf.model.ToolChestUIModel;

public class ToolChestEntryViewHolder extends RecyclerView.ViewHolder {

    /**
     * Column count for the nested grid; each tool cell also sizes itself to about a third of the
     * screen width to match.
     */
    private static final int SPAN_COUNT = 3;

    private final TextView toolChestTitle;
    private final RecyclerView toolChestList;

    public ToolChestEntryViewHolder(@NonNull View itemView) {
        super(itemView);

        toolChestTitle = itemView.findViewById(R.id.tool_chest_title);
        toolChestList = itemView.findViewById(R.id.tool_chest_list);
    }

    public void onBind(@NonNull final ToolChestUIModel model) {
        toolChestTitle.setText(model.getName());
        setupList(model);
    }

    private void setupList(@NonNull final ToolChestUIModel model) {
        toolChestList.setItemAnimator(null);
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), SPAN_COUNT);
        toolChestList.setLayoutManager(layoutManager);
        toolChestList.setHasFixedSize(true);

        // The new adapter replaces whatever the list held before, and the holder keeps no
        // reference to it.
        ToolChestItemAdapter adapter = new ToolChestItemAdapter(model.getToolUIModels());
        toolChestList.setAdapter(adapter);
    }

}
