/*
 * Binds one grid tile in a clean-up screen: thumbnail, size, selection checkbox, and either a
 * gradient overlay for media or a type label for voice and download files. cleanType is fixed at
 * construction; it picks the branch in onBind and whether a tap opens ViewPreviewActivity, and any
 * other value throws IllegalArgumentException. A tile tap posts event 5001 and a checkbox change
 * updates the model and posts 6003. A tap on the tagline container is forwarded to the checkbox,
 * so it follows the same path.
 */
package com.anythink.net.adapter.holder.wechat;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.activity.ViewPreviewActivity;
import com.anythink.net.model.CleanUpUiModel;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.file.FileUtil;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

public class CleanSquareItemViewHolder extends RecyclerView.ViewHolder {

    private final ImageView reassuredImage;
    private final TextView fileSize;
    private final CheckBox checkbox;
    private final TextView typeText;
    private final View gradient;
    private String cleanType;
    private CleanUpUiModel uiModel;

    public CleanSquareItemViewHolder(@NonNull View itemView, String cleanType) {
        super(itemView);
        this.cleanType = cleanType;
        reassuredImage = itemView.findViewById(R.id.reassured_image);
        fileSize = itemView.findViewById(R.id.file_size);
        checkbox = itemView.findViewById(R.id.checkbox);
        typeText = itemView.findViewById(R.id.type_text);
        gradient = itemView.findViewById(R.id.gradient);
        // Held only as a local variable, because its single use is the click listener set below.
        View taglineContainer = itemView.findViewById(R.id.tagline_container);
        itemView.setOnClickListener(this::onItemClick);
        taglineContainer.setOnClickListener(this::onTaglineClick);
        checkbox.setOnCheckedChangeListener(this::onCheckedChanged);
    }

    public void onBind(CleanUpUiModel uiModel) {
        this.uiModel = uiModel;
        // Each branch sets the visibility of both typeText and gradient, so a recycled tile never
        // keeps the previous type's overlay or label.
        switch (cleanType) {
            case "视频":
            case "表情":
            case "图片": {
                typeText.setVisibility(View.GONE);
                gradient.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                        .load(uiModel.getFilePath())
                        .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                        .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                        .into(reassuredImage);
                break;
            }

            case "语音": {
                gradient.setVisibility(View.GONE);
                // Voice tiles show the amr_file_type string over the model's default drawable;
                // download tiles below do the same with doc_file_type.
                typeText.setText(R.string.amr_file_type);
                typeText.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                        .load(uiModel.getDefaultDrawable())
                        .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                        .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                        .into(reassuredImage);
                break;
            }

            case "下载": {
                gradient.setVisibility(View.GONE);
                typeText.setText(R.string.doc_file_type);
                typeText.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                        .load(uiModel.getDefaultDrawable())
                        .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                        .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                        .into(reassuredImage);
                break;
            }

            default:
                throw new IllegalArgumentException("cleanType not support: " + cleanType);
        }

        fileSize.setText(FileUtil.formatFileSize(uiModel.getFileSize()).replace("-", " "));
        // Runs after uiModel is assigned, so if this changes the checked state, the listener
        // updates the newly bound model.
        checkbox.setChecked(uiModel.isSelected());
    }

    private void onItemClick(View view) {
        switch (cleanType) {
            case "视频":
            case "图片":
            // Unlike the list-row holder, this tile also opens the preview for emoji.
            case "表情": {
                // 预览图片、表情和视频
                ViewPreviewActivity.start(itemView.getContext(), uiModel.getFilePath(), cleanType);
                break;
            }

            case "语音":
            case "下载":
                break;

            default:
                throw new IllegalArgumentException("cleanType not support: " + cleanType);
        }
        // Posted after any preview launch for every supported type; the position is
        // RecyclerView.NO_POSITION if the tile is being removed.
        EventBus.getDefault().post(new EventBusMessage<>(5001, new Pair<>(getAdapterPosition(), "")));
    }

    /**
     * Runs both on user taps and when onBind's setChecked flips the state, and it posts 6003 each
     * time.
     */
    private void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        uiModel.setSelected(isChecked);
        EventBus.getDefault().post(new EventBusMessage<>(6003, new Pair<>(getAdapterPosition(), "")));
    }

    private void onTaglineClick(View view) {
        // performClick toggles the checkbox, which fires onCheckedChanged, so a tagline tap
        // selects the tile the same way a checkbox tap does.
        checkbox.performClick();
    }
}
