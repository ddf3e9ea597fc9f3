/*
 * Home-screen card for image cleaning with a fixed icon and fixed texts; a button tap opens
 * PictureScanningActivity. Unlike the cooling and memory cards, it extends RecyclerView.ViewHolder
 * directly and registers nothing, so it needs no teardown.
 */
package com.anythink.net.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.activity.PictureScanningActivity;

public class ImageCleaningViewHolder extends RecyclerView.ViewHolder {

    public ImageCleaningViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.item_icon);
        title = itemView.findViewById(R.id.item_title);
        text = itemView.findViewById(R.id.item_text);
        btn = itemView.findViewById(R.id.item_button);
        // Only the button gets a listener here, so taps elsewhere on the card do nothing.
        btn.setOnClickListener(this::onClick);
    }

    ImageView icon;
    TextView title, text;
    Button btn;

    private void onClick(View view) {
        PictureScanningActivity.start(itemView.getContext());
    }


    /**
     * Sets only string and drawable resources, so every bind produces the same card.
     */
    public void onBind() {
        icon.setImageResource(R.drawable.ic_image_clean);
        title.setText(itemView.getContext().getString(R.string.image_clean_title));
        text.setText(itemView.getContext().getString(R.string.image_clean_vh_content));
        btn.setText(itemView.getContext().getString(R.string.image_clean_vh_button));

    }

    public void unOnBind() {

    }


}
