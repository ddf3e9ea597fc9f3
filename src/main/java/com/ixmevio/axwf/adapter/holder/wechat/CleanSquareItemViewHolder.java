/*
 * Binds one tile of a selectable file grid for a category string fixed at construction. onBind
 * loads a thumbnail and shows either a gradient overlay for image-like categories or a type label
 * for "下载" and "语音". It then sets the size text and syncs the checkbox. Tapping the tile opens a
 * preview for "图片", "视频" and "表情" and then posts code 5001. Tapping the tagline area forwards to
 * the checkbox, whose change updates the model's selection and posts code 6003. Unknown categories
 * make onBind and onItemClick throw IllegalArgumentException.
 */
package com.ixmevio.axwf.adapter.holder.wechat;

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

import com.bumptech.glide.Glide;
import com.ixmevio.axwf.R;
import com.ixmevio.axwf.activity.ViewPreviewActivity;
import com.ixmevio.axwf.model.CleanUpUiModel;
import com.ixmevio.axwf.utils.bus.EventBusMessage;
import com.ixmevio.axwf.utils.file.FileUtil;

import org.greenrobot.eventbus.EventBus;

public class CleanSquareItemViewHolder extends RecyclerView.ViewHolder {

    private final ImageView reassuredImage;
    private final TextView fileSize;
    /**
     * Assigned in onBind and read by every listener, so the holder must be bound before any click
     * or check change.
     */
    private CleanUpUiModel uiModel;
    private final CheckBox checkbox;
    private final TextView typeText;
    private final View gradient;
    private String cleanType;

    public CleanSquareItemViewHolder(@NonNull View itemView, @NonNull String cleanType) {
        super(itemView);
        this.cleanType = cleanType;
        reassuredImage = itemView.findViewById(R.id.reassured_image);
        fileSize = itemView.findViewById(R.id.file_size);
        checkbox = itemView.findViewById(R.id.checkbox);
        typeText = itemView.findViewById(R.id.type_text);
        gradient = itemView.findViewById(R.id.gradient);
        itemView.setOnClickListener(this::onItemClick);
        // The tagline container has its own listener, so taps there toggle the checkbox instead of
        // reaching the tile's preview click.
        itemView.findViewById(R.id.tagline_container).setOnClickListener(this::onTaglineClick);
        checkbox.setOnCheckedChangeListener(this::onCheckedChanged);
    }

    public void onBind(@NonNull final CleanUpUiModel uiModel) {
        this.uiModel = uiModel;
        switch (cleanType) {
            case "图片":
            case "视频":
            case "表情":
                // Every branch sets the visibility of both the label and the gradient, because a
                // recycled tile may have shown the other kind.
                typeText.setVisibility(View.GONE);
                gradient.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                    .load(uiModel.getFilePath())
                    .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                    .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                    .into(reassuredImage);

                break;
            case "下载":
                gradient.setVisibility(View.GONE);
                // The label text comes from a string resource; the "语音" branch below differs only
                // in which resource it uses.
                typeText.setText(R.string.doc_file_type);
                typeText.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                    .load(uiModel.getDefaultDrawable())
                    .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                    .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                    .into(reassuredImage);
                break;
            case "语音":
                gradient.setVisibility(View.GONE);
                typeText.setText(R.string.amr_file_type);
                typeText.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                    .load(uiModel.getDefaultDrawable())
                    .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                    .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                    .into(reassuredImage);
                break;
            default:
                throw new IllegalArgumentException("cleanType not support: " + cleanType);
        }

        // Hyphens in the formatted size become spaces, the same as in the rectangle rows.
        fileSize.setText(FileUtil.formatFileSize(uiModel.getFileSize()).replace("-", " "));
        checkbox.setChecked(uiModel.isSelected());
    }

    private void onItemClick(View view) {
        switch (cleanType) {
            case "图片":
            case "视频":
            case "表情":
                // Unlike the rectangle rows, "表情" tiles open a preview here too.
                ViewPreviewActivity.start(itemView.getContext(), uiModel.getFilePath(), cleanType);
                break;
            case "下载":
            case "语音":
                break;
            default:
                throw new IllegalArgumentException("cleanType not support: " + cleanType);
        }

        // Posted for every handled category, including those that open nothing.
        EventBus.getDefault().post(new EventBusMessage<>(5001, new Pair<>(getAdapterPosition(), "")));
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        uiModel.setSelected(isChecked);
        EventBus.getDefault().post(new EventBusMessage<>(6003, new Pair<>(getAdapterPosition(), "")));
    }

    private void onTaglineClick(View v) {
        // performClick toggles the checkbox as a real tap would, which fires onCheckedChanged and
        // its 6003 post.
        checkbox.performClick();
    }

}
