/*
 * Binds one row of a selectable file list for a category string fixed at construction. onBind
 * loads a thumbnail, fills in the file type, name, modification time and size, toggles the divider
 * and syncs the checkbox. Checkbox changes write the selection into the bound model and post code
 * 6003 with the position. Row clicks open a preview for "图片" and "视频" and then post code 5001. A
 * category outside the five handled strings makes both onBind and onClick throw
 * IllegalArgumentException.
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
import com.ixmevio.axwf.utils.MediaFileUtil;
import com.ixmevio.axwf.utils.bus.EventBusMessage;
import com.ixmevio.axwf.utils.file.FileUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class CleanRectangleItemViewHolder extends RecyclerView.ViewHolder {

    private final ImageView reassuredImage;
    private final TextView fileName;
    private final TextView fileType;
    private final TextView fileTime;
    private final TextView fileSize;
    /**
     * Set by onBind and read by both listeners, so the holder must be bound before any click or
     * check change.
     */
    private CleanUpUiModel uiModel;
    private final CheckBox checkbox;
    private final View dividing;
    /**
     * Fixed for the holder's life; it picks the thumbnail source on bind and decides whether a
     * click opens a preview.
     */
    private String cleanType;

    public CleanRectangleItemViewHolder(@NonNull View itemView, @NonNull String cleanType) {
        super(itemView);
        this.cleanType = cleanType;
        reassuredImage = itemView.findViewById(R.id.reassured_image);
        fileName = itemView.findViewById(R.id.file_name);
        fileType = itemView.findViewById(R.id.file_type);
        fileTime = itemView.findViewById(R.id.file_time);
        fileSize = itemView.findViewById(R.id.file_size);

        checkbox = itemView.findViewById(R.id.checkbox);

        dividing = itemView.findViewById(R.id.dividing);

        itemView.setOnClickListener(this::onClick);
        checkbox.setOnCheckedChangeListener(this::onCheckedChanged);
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        uiModel.setSelected(isChecked);
        // The Pair carries the position first and an empty string second.
        EventBus.getDefault().post(new EventBusMessage<>(6003, new Pair<>(getAdapterPosition(), "")));
    }


    public void onBind(@NonNull final CleanUpUiModel uiModel, boolean isLastItem) {
        this.uiModel = uiModel;
        switch (cleanType) {
            case "图片":
            case "视频":
            case "表情":
                // For these categories Glide loads the file path itself, showing a flat
                // placeholder colour while loading and an error icon on failure.
                Glide.with(itemView.getContext())
                        .load(uiModel.getFilePath())
                        .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                        .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                        .into(reassuredImage);
                break;
            case "下载":
            case "语音":
                // These categories show the model's default drawable instead of the file's
                // content.
                Glide.with(itemView.getContext())
                        .load(uiModel.getDefaultDrawable())
                        .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                        .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                        .into(reassuredImage);
                break;
            default:
                throw new IllegalArgumentException("cleanType not support: " + cleanType);
        }

        fileType.setText(MediaFileUtil.getFileTypeStr(uiModel.getFilePath()));
        fileName.setText(uiModel.getFileName());

        // The pattern stops at minutes, so a file modified at 14:05:59 shows 14:05.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String fileDate = simpleDateFormat.format(new Date(uiModel.getLastModified()));
        fileTime.setText(fileDate);

        // Any hyphen in the formatted size text is replaced with a space.
        fileSize.setText(FileUtil.formatFileSize(uiModel.getFileSize()).replace("-", " "));

        dividing.setVisibility(isLastItem ? View.VISIBLE : View.GONE);

        checkbox.setChecked(uiModel.isSelected());

    }

    private void onClick(View v) {
        switch (cleanType) {
            case "图片":
            case "视频":
                // Only "图片" and "视频" open a preview here; "表情" rows do not.
                ViewPreviewActivity.start(itemView.getContext(), uiModel.getFilePath(), cleanType);
                break;
            case "表情":
            case "下载":
            case "语音":
                break;
            default:
                throw new IllegalArgumentException("cleanType not support: " + cleanType);
        }

        // Posted after the switch, so every handled category reports the click, whether or not a
        // preview opened.
        EventBus.getDefault().post(new EventBusMessage<>(5001, new Pair<>(getAdapterPosition(), "")));
    }

}
