/*
 * Home-screen card for memory cleaning that shows a RAM occupancy suggestion. The constructor
 * registers it with EventBus, where message 1007 switches the text between the suggestion and a
 * normal-status string based on AppCacheHelper.needMemoryClean; onFragmentDestroy removes that
 * registration. A button tap records through AppCacheHelper whether memory is being reduced, then
 * opens either the cleaning screen or the finish screen.
 */
package com.anythink.net.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.net.R;
import com.anythink.net.activity.FinishActivity;
import com.anythink.net.activity.MemoryCleanActivity;
import com.anythink.net.base.BaseViewHolder;
import com.anythink.net.fragment.MainFragment;
import com.anythink.net.utils.RAMUtil;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.sp.helper.AppCacheHelper;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemoryViewHolder extends BaseViewHolder {

    public MemoryViewHolder(MainFragment fragment, View itemView) {
        super(fragment, itemView);
        icon = itemView.findViewById(R.id.item_icon);
        title = itemView.findViewById(R.id.item_title);
        text = itemView.findViewById(R.id.item_text);
        btn = itemView.findViewById(R.id.item_button);
        EventBus.getDefault().register(this);
        btn.setOnClickListener(this::onClick);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renderUiChanged(EventBusMessage<String, String> eventBusMessage) {
        switch (eventBusMessage.getType()) {
            // Reads the occupancy ratio again when the event arrives, so the percentage is current
            // rather than the one shown at binding.
            case 1007://更新状态
                String memoryNormal = itemView.getContext().getString(R.string.ram_text_normal);
                // The ratio is wrapped with "{0}%", so a ratio of 73 reads as "73%".
                String memory = AppCacheHelper.needMemoryClean(itemView.getContext())
                        ? itemView.getContext().getString(R.string.ram_text_suggest, MessageFormat.format("{0}%", RAMUtil.getOccupancyRatio(itemView.getContext())))
                        : memoryNormal;
                text.setText(memory);
                break;
        }
    }

    ImageView icon;
    TextView title, text;
    Button btn;


    @Override
    public void onBind() {
        icon.setImageResource(R.drawable.ic_speed);
        title.setText(itemView.getContext().getString(R.string.ram_title));
        // Always shows the suggestion with the ratio, whatever needMemoryClean says; only a 1007
        // message can switch to the normal text.
        text.setText(itemView.getContext().getString(R.string.ram_text_suggest, MessageFormat.format("{0}%", RAMUtil.getOccupancyRatio(itemView.getContext()))));
        btn.setText(itemView.getContext().getString(R.string.ram_btn_suggest));

    }


    @Override
    public void onFragmentDestroy() {
        // Without this, EventBus keeps a reference to the holder and keeps delivering 1007 to it
        // after the fragment is gone.
        EventBus.getDefault().unregister(this);
        super.onFragmentDestroy();

    }

    private void onClick(View view) {
        if (AppCacheHelper.needMemoryClean(itemView.getContext())) {
            // The flag is true only on the path into MemoryCleanActivity and false on the path to
            // the finish screen.
            AppCacheHelper.updateHasReducedMemory(itemView.getContext(), true);
            MemoryCleanActivity.start(itemView.getContext());

        } else {
            AppCacheHelper.updateHasReducedMemory(itemView.getContext(), false);
            FinishActivity.start(itemView.getContext(), FinishActivity.EVENT_TYPE_DAILY_SPEED);
        }
    }


}
