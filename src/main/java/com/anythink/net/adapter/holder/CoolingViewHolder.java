/*
 * Home-screen card for phone cooling, showing either the current battery temperature or a
 * normal-status text. The constructor registers this holder with EventBus and registers a
 * battery-status receiver on the application context. The receiver keeps the temperature field
 * current, saves it through AppCacheHelper and refreshes the text, while event 1001 redraws the
 * text from the stored value. AppCacheHelper.needCooling picks both the text and where a tap
 * leads, and onFragmentDestroy undoes both registrations.
 */
package com.anythink.net.adapter.holder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.net.R;
import com.anythink.net.activity.CPUCoolActivity;
import com.anythink.net.activity.FinishActivity;
import com.anythink.net.base.BaseViewHolder;
import com.anythink.net.bi.track.page.PageClickType;
import com.anythink.net.bi.track.page.PageTrackUtils;
import com.anythink.net.fragment.MainFragment;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.sp.helper.AppCacheHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoolingViewHolder extends BaseViewHolder {

    /**
     * Degrees from the last battery broadcast; it stays 0 until the first one arrives, so an
     * earlier onBind shows 0.0.
     */
    private float temperature;

    // 创建一个广播接收器
    BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 获取当前电池温度
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f;
            AppCacheHelper.updateCurrentTemperature(itemView.getContext(), temperature);
            if (itemView.getContext() != null) {
                String cpu = itemView.getContext().getResources().getString(R.string.cpu_text, String.valueOf(temperature));
                String cpuNormal = itemView.getContext().getString(R.string.phone_status_normal_text);
                // Shows the formatted temperature when needCooling advises cooling, otherwise the
                // normal-status string.
                String cpuText = AppCacheHelper.needCooling(itemView.getContext()) ? cpu : cpuNormal;
                text.setText(cpuText);
            }
        }
    };

    public CoolingViewHolder(MainFragment fragment, View itemView) {
        super(fragment, itemView);
        // Kept for onClick, which needs the fragment's activity for click tracking.
        mMainFragment = fragment;
        EventBus.getDefault().register(this);
        icon = itemView.findViewById(R.id.item_icon);
        title = itemView.findViewById(R.id.item_title);
        text = itemView.findViewById(R.id.item_text);
        btn = itemView.findViewById(R.id.item_button);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // status soon after registering instead of waiting for the next change. The receiver is
        // registered on the application context, and onFragmentDestroy unregisters it there.
        itemView.getContext().getApplicationContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        btn.setOnClickListener(this::onClick);
        itemView.setOnClickListener(this::onClick);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renderUiChanged(EventBusMessage<String, String> eventBusMessage) {
        switch (eventBusMessage.getType()) {
            // Re-renders from the stored temperature without reading the battery again; other
            // message types are ignored.
            case 1001: //更新温度状态
                String cpu = itemView.getContext().getString(R.string.cpu_text, String.valueOf(temperature));
                String cpuNormal = itemView.getContext().getString(R.string.phone_status_normal_text);
                String cpuText = AppCacheHelper.needCooling(itemView.getContext()) ? cpu : cpuNormal;
                text.setText(cpuText);
                break;
        }

    }

    ImageView icon;
    TextView title, text;
    Button btn;
    MainFragment mMainFragment;


    @Override
    public void onBind() {
        icon.setImageResource(R.drawable.ic_temperature);
        title.setText(itemView.getContext().getString(R.string.cpu_title));
        String cpu = itemView.getContext().getResources().getString(R.string.cpu_text, String.valueOf(temperature));
        String cpuNormal = itemView.getContext().getString(R.string.phone_status_normal_text);
        String cpuText = AppCacheHelper.needCooling(itemView.getContext()) ? cpu : cpuNormal;
        text.setText(cpuText);
        btn.setText(itemView.getContext().getString(R.string.cpu_btn));

    }

    @Override
    public void onFragmentDestroy() {
        // Unregistering a receiver that is no longer registered throws, so this must run once per
        // holder.
        itemView.getContext().getApplicationContext().unregisterReceiver(batteryReceiver);
        EventBus.getDefault().unregister(this);
        super.onFragmentDestroy();
    }

    private void onClick(View view) {
        // Each tap on the card or the button is tracked before navigating, using the fragment's
        // activity; requireActivity throws if the fragment is not attached.
        PageTrackUtils.trackElement(mMainFragment.requireActivity(), PageClickType.APP_CLICK.getEventName(),"首页横条手机降温按钮");
        // Opens the cooling screen when cooling is advised, otherwise goes straight to the finish
        // screen with the CPU event type.
        if (AppCacheHelper.needCooling(itemView.getContext())) {
            CPUCoolActivity.start(itemView.getContext());
        } else {
            FinishActivity.start(itemView.getContext(), FinishActivity.EVENT_TYPE_CPU);
        }

    }


}
