/*
 * Runs a timed phone network speed-up screen. A Lottie animation plays and four icons spin while
 * one delayed task waits 2.5 to 4.5 seconds; that task then opens FinishActivity with the
 * network-speed event type and closes this screen. Back and toolbar taps do not leave directly but
 * show the persuade dialog. onDestroy removes anything still queued on mHandler, so the finish
 * step never fires after the screen is gone.
 */
package com.anythink.net.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;

import java.util.Random;

/**
 * 提升手机网速界面
 */

public class SpeedUpActivity extends BaseActivity {

    @BindView(R.id.wifi_speed_result_animation_view)
    LottieAnimationView wifiSpeedResultAnimationView;
    @BindView(R.id.tv_wifi_speed_up_state)
    TextView tvWifiSpeedUpState;
    @BindView(R.id.iv_clean_memory)
    ImageView ivCleanMemory;
    @BindView(R.id.iv_wifi_signal_enhancement)
    ImageView ivWifiSignalEnhancement;
    @BindView(R.id.iv_acceleration_channel)
    ImageView ivAccelerationChannel;
    @BindView(R.id.tv_clean_memory)
    TextView tvCleanMemory;
    @BindView(R.id.ll_clean_memory)
    LinearLayout llCleanMemory;
    @BindView(R.id.tv_wifi_signal_enhancement)
    TextView tvWifiSignalEnhancement;
    @BindView(R.id.ll_wifi_signal_enhancement)
    LinearLayout llWifiSignalEnhancement;
    @BindView(R.id.tv_acceleration_channel)
    TextView tvAccelerationChannel;
    @BindView(R.id.ll_acceleration_channel)
    LinearLayout llAccelerationChannel;
    @BindView(R.id.iv_double_channel_booster)
    ImageView ivDoubleChannelBooster;
    @BindView(R.id.tv_double_channel_booster)
    TextView tvDoubleChannelBooster;
    @BindView(R.id.ll_double_channel_booster)
    LinearLayout llDoubleChannelBooster;

    /**
     * Created by the no-argument constructor while the activity is constructed on the main thread,
     * so posted tasks run on the main looper.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wifi_speed_up;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.wifi_speed_up));
        // The string names an asset file for Lottie to load and play.
        wifiSpeedResultAnimationView.setAnimation("wifi_speed_up.json");
        // The double-channel row is hidden, although its icon still receives the animation below.
        llDoubleChannelBooster.setVisibility(View.GONE);

        final int duration = 1000;

        //顺时针旋转
        RotateAnimation animation = new RotateAnimation(0, 1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Each 1000 ms cycle turns the icon through 1080 degrees about its centre, which is three
        // full turns per second.
        animation.setDuration(duration);
        // Repeats without end, so the spin stops only when the activity goes away.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());

        // One Animation instance is shared by all four icons, so they spin in step.
        ivCleanMemory.setAnimation(animation);
        ivWifiSignalEnhancement.setAnimation(animation);
        ivAccelerationChannel.setAnimation(animation);
        ivDoubleChannelBooster.setAnimation(animation);

        // Fires once after the random delay; the lambda opens the result page and then finishes
        // this activity.
        mHandler.postDelayed(() -> {
            FinishActivity.startWithFinish(SpeedUpActivity.this, FinishActivity.EVENT_TYPE_NETWORK_SPEED);
            finish();
        }, generateAnimationMillis());
    }

    /**
     * nextInt(4500) gives 0..4499, % 2001 folds that into 0..2000, and adding 2500 gives a delay
     * of 2500..4500 ms. For example, a draw of 3000 becomes 999 and produces a 3499 ms delay.
     */
    private int generateAnimationMillis() {
        int minMillis = 2500;

        Random random = new Random();
        return (random.nextInt(4500) % 2001) + minMillis;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SpeedUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Empty override, so pointer-capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onToolbarClick() {
        // Both exits route to the persuade dialog instead of leaving mid-animation.
        showPersuadeDialog();
    }

    @Override
    public void onBackPressed() {
        showPersuadeDialog();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down, so it does not outlive the
        // window, and the pending finish step is dropped.
        dismissPersuadeDialog();
        // A null token matches every queued callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
