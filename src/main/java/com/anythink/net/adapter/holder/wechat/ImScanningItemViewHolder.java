/*
 * Shows one category row of a scan result: an icon chosen by the model's type string, the type as
 * its title and the formatted size. Each holder subscribes to the default EventBus when it is
 * built and unsubscribes when the owning activity is destroyed, through the lifecycle hook in
 * BaseViewHolder. While subscribed, messages of type 4009 or 4010 carry a (type, deleted size)
 * pair, and the matching row subtracts that size and redraws it. Clicks on the row's button post a
 * 3001 message with the row position and title. onBind must have run before such a message
 * arrives, because the message handler reads the bound model directly.
 */
package com.anythink.net.adapter.holder.wechat;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.base.BaseViewHolder;
import com.anythink.net.common.utils.Throttler;
import com.anythink.net.model.DeepCleanUiModel;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.file.FileUtil;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImScanningItemViewHolder extends BaseViewHolder {
    private Activity mActivity;
    private final ImageView reassuredImage;
    private final TextView reassuredTitle;
    private final TextView reassuredText;
    private final View dividing;
    /**
     * Built with 500; onClick asks it whether a click came too soon after the last one and drops
     * such clicks.
     */
    private final Throttler throttler = new Throttler(500L);
    /**
     * Set by onBind and changed in place by onItemDeleted, so it holds the running size that the
     * row shows.
     */
    private DeepCleanUiModel deepCleanUiModel;

    public ImScanningItemViewHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
        // This registration is undone only in onActivityDestroy, so a holder stays subscribed
        // until its activity is destroyed, even while it is recycled or off screen.
        EventBus.getDefault().register(this);
        mActivity = activity;
        reassuredImage = itemView.findViewById(R.id.reassured_image);
        reassuredTitle = itemView.findViewById(R.id.reassured_title);
        reassuredText = itemView.findViewById(R.id.reassured_text);
        Button gotoClean = itemView.findViewById(R.id.goto_clean);
        dividing = itemView.findViewById(R.id.dividing);
        gotoClean.setOnClickListener(this::onClick);
    }

    /**
     * The title is the type string itself, and it must equal one of the five switch cases. Any
     * other value throws IllegalArgumentException before any text or divider is set.
     */
    public void onBind(DeepCleanUiModel uiModel, boolean showDivide) {
        this.deepCleanUiModel = uiModel;
        String cleanType = uiModel.getType();
        switch (cleanType) {
            case "下载":
                Glide.with(itemView.getContext())
                    .load(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_download_image))
                    .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                    .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                    .into(reassuredImage);
                break;
            case "图片":
                // A null or empty image path falls back to the built-in drawable; otherwise Glide
                // loads the path and shows the error drawable if loading fails.
                Glide.with(itemView.getContext())
                    .load(TextUtils.isEmpty(uiModel.getImagePath()) ? R.drawable.ic_pic_image : uiModel.getImagePath())
                    .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                    .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                    .into(reassuredImage);
                break;
            case "视频":
                Glide.with(itemView.getContext())
                    .load(TextUtils.isEmpty(uiModel.getImagePath()) ? R.drawable.ic_video_image : uiModel.getImagePath())
                    .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                    .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                    .into(reassuredImage);
                break;
            case "语音":
                Glide.with(itemView.getContext())
                    .load(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_voice))
                    .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                    .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                    .into(reassuredImage);
                break;
            case "表情":
                Glide.with(itemView.getContext())
                    .load(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_emoj))
                    .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                    .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                    .into(reassuredImage);
                break;
            default:
                throw new IllegalArgumentException("cleanType not support: " + cleanType);
        }
        reassuredTitle.setText(cleanType);
        // Every '-' in the formatted size becomes a space; onItemDeleted formats the same way, so
        // a bound size and an updated size look alike.
        reassuredText.setText(FileUtil.formatFileSize(uiModel.getSize()).replace("-", " "));
        // GONE rather than INVISIBLE, so a row without a divider also gives up the divider's
        // space.
        dividing.setVisibility(showDivide ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityDestroy() {
        EventBus.getDefault().unregister(this);
        super.onActivityDestroy();
    }

    /**
     * Delivered on the main thread, so the TextView can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemDeleted(EventBusMessage<String, Long> eventBusMessage) {
        if (eventBusMessage.getType() == 4009 ||
            eventBusMessage.getType() == 4010) {
            Pair<String, Long> messagePair = eventBusMessage.getMessage();
            String cleanType = messagePair.first;
            Long deletedSize = messagePair.second;
            // Every subscribed holder receives each event. Only a holder whose bound type matches,
            // ignoring case, changes, and a null or empty type changes none.
            if (!TextUtils.isEmpty(cleanType) && deepCleanUiModel.getType().equalsIgnoreCase(cleanType)) {
                // The model keeps the running size: with a size of 100, events of 30 and then 20
                // show 70 and then 50.
                long newSize = deepCleanUiModel.getSize() - deletedSize;
                deepCleanUiModel.setSize(newSize);
                String sizeStr = FileUtil.formatFileSize(newSize).replace("-", " ");
                reassuredText.setText(sizeStr);
            }
        }
    }

    private void onClick(View v) {
        if (throttler.isEventTooFrequent()) return;
        // The payload pairs the adapter position with the shown title. getAdapterPosition returns
        // RecyclerView.NO_POSITION (-1) when the holder is no longer tied to an adapter row.
        EventBus.getDefault().post(new EventBusMessage<>(3001,
            new Pair<>(getAdapterPosition(), reassuredTitle.getText().toString())));
    }
}
