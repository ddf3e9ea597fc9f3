/*
 * Binds one file row in a list-style clean-up screen: thumbnail, name, type, time, size, divider
 * and selection checkbox. cleanType is fixed at construction; it picks how onBind loads the
 * thumbnail and whether a tap opens ViewPreviewActivity, and both throw IllegalArgumentException
 * for any other value. A checkbox change writes into the bound model and posts event 6003, and a
 * row tap posts event 5001, both with the adapter position.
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
import com.anythink.net.utils.MediaFileUtil;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.file.FileUtil;
import com.bumptech.glide.Glide;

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
    private final CheckBox checkbox;
    private final View dividing;
    /**
     * Replaced on each bind and read by both listeners; the checkbox listener writes the selection
     * state into it.
     */
    private CleanUpUiModel uiModel;
    /**
     * One of "视频", "图片", "表情", "语音" or "下载" for the holder's whole life; the switches below accept
     * no other value.
     */
    private String cleanType;

    public CleanRectangleItemViewHolder(@NonNull View itemView, String cleanType) {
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

    /**
     * Also runs when onBind's setChecked changes the checked state, so a rebind can post 6003 just
     * as a user tap does.
     */
    private void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        uiModel.setSelected(isChecked);
        EventBus.getDefault().post(new EventBusMessage<>(6003, new Pair<>(getAdapterPosition(), "")));
    }

    public void onBind(CleanUpUiModel uiModel, boolean isLastItem) {
        this.uiModel = uiModel;
        switch (cleanType) {
            case "视频":
            case "图片":
            case "表情": {
                // Media types load the file itself by its path, with a colour placeholder while
                // loading and an error drawable if loading fails.
                Glide.with(itemView.getContext())
                        //设置原图
                        .load(uiModel.getFilePath())
                        //加载过程中显示的图片
                        .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                        .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                        .into(reassuredImage);
                break;
            }

            case "语音":
            case "下载": {
                // Voice and download rows load the model's default drawable instead of the file
                // path.
                Glide.with(itemView.getContext()).load(uiModel.getDefaultDrawable())
                        .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                        .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                        .into(reassuredImage);
                break;
            }

            default:
                throw new IllegalArgumentException("cleanType not support: " + cleanType);
        }
        fileType.setText(MediaFileUtil.getFileTypeStr(uiModel.getFilePath()));
        fileName.setText(uiModel.getFileName());
        // The timestamp is taken in milliseconds and formatted as year-month-day hour:minute in
        // the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String formattedTime = sdf.format(new Date(uiModel.getLastModified()));
        fileTime.setText(formattedTime);
        // Every hyphen in the formatted size string is replaced by a space.
        fileSize.setText(FileUtil.formatFileSize(uiModel.getFileSize()).replace("-", " "));
        dividing.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
        // Runs last, after uiModel is assigned, so any change listener it triggers writes to the
        // model just bound rather than the previous one.
        checkbox.setChecked(uiModel.isSelected());
    }

    private void onClick(View view) {
        switch (cleanType) {
            case "视频":
            case "图片": {
                // 预览图片和视频
                ViewPreviewActivity.start(itemView.getContext(), uiModel.getFilePath(), cleanType);
                break;
            }

            // Taps on emoji, voice and download rows open nothing but still reach the 5001 post
            // below.
            case "表情":
            case "语音":
            case "下载":
                break;

            default:
                throw new IllegalArgumentException("cleanType not support: " + cleanType);
        }
        // An unsupported type never gets here, because the default branch throws first.
        EventBus.getDefault().post(new EventBusMessage<>(5001, new Pair<>(getAdapterPosition(), "")));
    }

}
