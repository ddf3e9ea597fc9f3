/*
 * Binds one image in the picture-clean grid: onBind loads the thumbnail with Glide, shows the file
 * size and mirrors the model's selection in the checkbox. A tap on the row opens a preview and
 * posts message 5001; a checkbox change writes back to the model and posts message 6003, each
 * carrying the adapter position. The click and check handlers use the model stored by onBind, so a
 * row must be bound before it is touched.
 */
package com.anythink.net.adapter.holder.picture;

import android.graphics.drawable.ColorDrawable;
import android.text.format.Formatter;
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
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

public class PictureCleanItemViewHolder extends RecyclerView.ViewHolder {

    private final ImageView reassuredImage;

    private final TextView fileSize;

    private final CheckBox checkbox;

    private final TextView typeText;

    private final View gradient;

    private CleanUpUiModel uiModel;

    public PictureCleanItemViewHolder(@NonNull View itemView) {
        super(itemView);
        this.reassuredImage = itemView.findViewById(R.id.reassured_image);
        this.fileSize = itemView.findViewById(R.id.file_size);
        this.checkbox = itemView.findViewById(R.id.checkbox);
        this.typeText = itemView.findViewById(R.id.type_text);
        this.gradient = itemView.findViewById(R.id.gradient);

        View explain = itemView.findViewById(R.id.tagline_container);

        itemView.setOnClickListener(this::onItemClick);
        // The tagline area forwards to the checkbox, so tapping either toggles selection through
        // the same onCheckedChanged path.
        explain.setOnClickListener(this::onTaglineClick);

        checkbox.setOnCheckedChangeListener(this::onCheckedChanged);
    }

    public void onBind(CleanUpUiModel uiModel) {
        this.uiModel = uiModel;
        this.typeText.setVisibility(View.GONE);
        this.gradient.setVisibility(View.VISIBLE);
        Glide.with(itemView.getContext())
                .load(uiModel.getFilePath())
                .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                .into(reassuredImage);
        // Uppercased so a unit such as "kB" shows as "KB".
        this.fileSize.setText(Formatter.formatShortFileSize(itemView.getContext(), uiModel.getFileSize()).toUpperCase());
        // The checked-change listener is already attached, so when a recycled box's state differs
        // this call runs onCheckedChanged, storing the same value back into the model and posting
        // a 6003 message.
        this.checkbox.setChecked(uiModel.isSelected());
    }

    private void onItemClick(View view) {
        ViewPreviewActivity.start(itemView.getContext(), this.uiModel.getFilePath(), "图片");
        EventBus.getDefault().post(new EventBusMessage<>(5001, Pair.create(getAdapterPosition(), "")));

    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.uiModel.setSelected(isChecked);
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) once the row is no longer laid
        // out by the adapter, and that value is sent as is.
        EventBus.getDefault().post(new EventBusMessage<>(6003, Pair.create(getAdapterPosition(), "")));
    }

    private void onTaglineClick(View view) {
        checkbox.performClick();
    }
}
