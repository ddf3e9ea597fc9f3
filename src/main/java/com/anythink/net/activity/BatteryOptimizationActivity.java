/*
 * Shows the battery's charge, temperature, charging state and health, and offers a button that
 * leads on to an app list for power saving. attachActivity registers a receiver for
 * ACTION_BATTERY_CHANGED, and onDestroy unregisters it. Because that broadcast is sticky, the
 * receiver gets the current values at once and then each later change, and passes every intent
 * through four setters. The static FIRST_BROAD_CAST makes the random "extra hours" estimate appear
 * only once per screen. The static start skips this screen and opens FinishActivity if a stored
 * timestamp is less than 30 minutes old.
 */
package com.anythink.net.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.bi.track.page.PageClickType;
import com.anythink.net.bi.track.page.PageTrackUtils;
import com.anythink.net.utils.SharePreferenceUtil;
import com.anythink.net.views.progress.WaterView;

import java.math.BigDecimal;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class BatteryOptimizationActivity extends BaseActivity {

    @BindView(R.id.wv_battery)
    WaterView mWaterView;
    @BindView(R.id.iv_battery_icon)
    ImageView batteryIcon;
    @BindView(R.id.tv_battery_num)
    TextView batteryNum;
    @BindView(R.id.tv_battery_des)
    TextView batteryDes;

    @BindView(R.id.tv_health)
    TextView batteryHealth;
    @BindView(R.id.tv_status)
    TextView batteryStatus;
    @BindView(R.id.tv_temperature)
    TextView batteryTemperature;

    /**
     * Static counter that gates the estimate text in setLevel. attachActivity sets it to 1, so the
     * first setLevel call writes the text and raises it to 2, and every later call returns before
     * that point. Because it is static, it is shared by all instances and reset each time a screen
     * attaches.
     */
    private static int FIRST_BROAD_CAST = -1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in attachActivity.
        unregisterReceiver(mBroadcastReceiver);
    }

    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // The four setters run in order inside one try, so an exception in one leaves the
                // later ones unrun for that broadcast and is discarded.
                try {
                    // 电量
                    setLevel(intent);
                    // 温度
                    setTemperature(intent);
                    // 电池状态
                    setStatus(intent);
                    // 电池健康状态
                    setHealth(intent);
                } catch (Exception e) {
                }
            }
        }
    };

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.battery_opt_title));
        FIRST_BROAD_CAST = 1;
        registerReceiver(mBroadcastReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static void start(Context context) {
        // The stored value defaults to 0L, so with nothing stored the difference is always far
        // above 30 minutes and the screen opens. A timestamp written 10 minutes ago sends the user
        // straight to FinishActivity.
        long timeStamp = (long) SharePreferenceUtil.get(context, "SP_BATTERY_30_MINUTE", 0L);
        long currentTimeStamp = System.currentTimeMillis();
        if (currentTimeStamp - timeStamp < TimeUnit.MINUTES.toMillis(30)) {
            FinishActivity.start(context, FinishActivity.EVENT_TYPE_BATTERY);
        } else {
            Intent intent = new Intent(context, BatteryOptimizationActivity.class);
            // NEW_TASK lets callers start this from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.btn_battery)
    public void startOptimization() {
        // Records the click before navigating, then finishes so that Back from the app list does
        // not return here.
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), "超强省电的开启省电模式按钮");
        BatteryAppListActivity.start(this);
        finish();
    }


    /**
     * 设置电池电量
     */
    private void setLevel(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scales the raw level to a whole percentage with integer division. For example, level 3
        // of scale 5 gives 300 / 5 = 60, shown as "60%".
        int percent = level * 100 / scale;
        StringBuilder sb = new StringBuilder();
        sb.append(percent);
        sb.append("%");
        batteryNum.setText(sb.toString());

        // The water view gets the charge as a fraction rounded half-up to one decimal. For
        // example, level 67 of 100 gives 0.67, which becomes 0.7.
        Float keepPercent = new BigDecimal((float) level / scale).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        mWaterView.setKeepPercent(keepPercent);

        // Only the first broadcast after attach gets past this point, so the estimate does not
        // change as later updates arrive.
        if (FIRST_BROAD_CAST > 1) {
            return;
        }

        // Each band adds a random value in [0,1) to a base of 0, 1, 2 or 3 hours and rounds it
        // half-up to one decimal. For example, at 20 percent a draw of 0.46 gives 1.5. A percent
        // outside 1..100 matches no band, so the text stays as laid out, but the counter still
        // advances.
        if (percent > 0 && percent <= 10) {
            Random random = new Random();
            Float hours = new BigDecimal(random.nextFloat()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            batteryDes.setText("开启省电模式\n手机多用" + hours + "小时");
        } else if (percent > 10 && percent < 30) {
            Random random = new Random();
            Float hours = new BigDecimal(random.nextFloat() + 1).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            batteryDes.setText("开启省电模式\n手机多用" + hours + "小时");
        } else if (percent >= 30 && percent < 70) {
            Random random = new Random();
            Float hours = new BigDecimal(random.nextFloat() + 2).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            batteryDes.setText("开启省电模式\n手机多用" + hours + "小时");
        } else if (percent >= 70 && percent <= 100) {
            Random random = new Random();
            Float hours = new BigDecimal(random.nextFloat() + 3).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            batteryDes.setText("开启省电模式\n手机多用" + hours + "小时");
        }
        FIRST_BROAD_CAST = FIRST_BROAD_CAST + 1;
    }

    private void setTemperature(Intent intent) {
        // The extra is in tenths of a degree Celsius, and integer division drops the fraction, so
        // 312 shows as "31 ℃". The default of -1 shows as 0.
        int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        temperature = temperature / 10;
        batteryTemperature.setText(temperature + " ℃");
    }

    private void setStatus(Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 1);
        // Only CHARGING shows the icon and the "充电" label; full, not charging and unknown states
        // all show "放电".
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            batteryIcon.setVisibility(View.VISIBLE);
            batteryStatus.setText("充电");
        } else {
            batteryIcon.setVisibility(View.GONE);
            batteryStatus.setText("放电");
        }
    }

    private void setHealth(Intent intent) {
        int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 1);
        // Only HEALTH_GOOD is shown in green; every other value, including unknown and the default
        // of 1, gets the red "超负荷" label.
        if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
            batteryHealth.setText("健康");
            batteryHealth.setTextColor(Color.parseColor("#229E48"));
        } else {
            batteryHealth.setText("超负荷");
            batteryHealth.setTextColor(Color.parseColor("#D0331B"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_opt;
    }
}
