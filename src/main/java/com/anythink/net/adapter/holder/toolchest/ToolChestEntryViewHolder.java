/*
 * Shows one titled group of tools as a three-column grid nested inside an outer list row. The
 * constructor finds the title and inner list and computes the column gap once from the screen
 * width and dimension resources. onBind sets the title and rebuilds the inner grid on every bind
 * with a new layout manager and adapter, but adds the spacing decoration only the first time.
 */
package com.anythink.net.adapter.holder.toolchest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.adapter.ToolChestItemAdapter;
import com.anythink.net.model.ToolChestUIModel;
import com.anythink.net.uicomponent.utils.UIUtils;
import com.anythink.net.views.decoration.GridSpacingItemDecoration;

public class ToolChestEntryViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shared by the layout manager and the spacing decoration; the spacing formula separately
     * hard-codes three image widths and two gaps, so it must change with this value.
     */
    private static final int SPAN_COUNT = 3;

    private final TextView toolChestTitle;
    private final RecyclerView toolChestList;
    /**
     * Computed once per holder in the constructor and reused by every later setupList call.
     */
    private int horizontalSpacing;

    public ToolChestEntryViewHolder(@NonNull View itemView) {
        super(itemView);
        toolChestTitle = itemView.findViewById(R.id.tool_chest_title);
        toolChestList = itemView.findViewById(R.id.tool_chest_list);
        calculationHorizontalSpacing(itemView);
    }

    public void onBind(@NonNull ToolChestUIModel toolEntryUIModel) {
        toolChestTitle.setText(toolEntryUIModel.getName());
        setupList(toolEntryUIModel);
    }

    private void setupList(ToolChestUIModel toolEntryUIModel) {
        toolChestList.setItemAnimator(null);
        GridLayoutManager toolChestListLayoutManager =
                new GridLayoutManager(itemView.getContext(), SPAN_COUNT);
        toolChestList.setLayoutManager(toolChestListLayoutManager);
        // A rebound holder keeps the spacing it already has.
        if (toolChestList.getItemDecorationCount() == 0) {
            toolChestList.addItemDecoration(
                    new GridSpacingItemDecoration(
                            SPAN_COUNT, horizontalSpacing,
                            itemView.getContext().getResources().getDimensionPixelSize(R.dimen.tool_list_spacing),
                            false));
        }
        toolChestList.setHasFixedSize(true);

        // A new adapter on each bind replaces whatever tools the recycled holder showed before.
        ToolChestItemAdapter adapter = new ToolChestItemAdapter(toolEntryUIModel.getToolUIModels());
        toolChestList.setAdapter(adapter);
    }

    /**
     * 计算水平间距: (总宽度 - 左右边距*2 - spacing*2 - 图片宽度*3) / 2
     */
    private void calculationHorizontalSpacing(View view) {
        // Integer division truncates: a 1080 px screen, 48 px start margin, 24 px comment spacing
        // and 240 px images give (1080 - 96 - 48 - 720) / 2 = 108 px.
        horizontalSpacing = (
                UIUtils.getScreenWidth(view.getContext())
                        - UIUtils.getPixelDimensionRes(view.getContext(), R.dimen.tool_entry_margin_start)
                        * 2
                        - UIUtils.getPixelDimensionRes(view.getContext(), R.dimen.tool_comment_spacing)
                        * 2
                        - UIUtils.getPixelDimensionRes(view.getContext(), R.dimen.tool_list_image_width)
                        * 3
        ) / 2;
    }
}
