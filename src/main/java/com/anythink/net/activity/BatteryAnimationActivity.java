/*
 * Plays the battery animation for a random four or five seconds and then opens the finish screen.
 * attachActivity first kills background processes, then starts a CountDownTimer whose onFinish
 * sets isFinish and calls intentToFinish. onStop cancels the timer and onRestart starts it again
 * while isFinish is false. Back and toolbar presses show the persuade dialog until the timer has
 * finished.
 */
package com.anythink.net.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.utils.RAMUtil;

import java.util.Random;

public class BatteryAnimationActivity extends BaseActivity {

    @BindView(R.id.lav_animation)
    LottieAnimationView cleanAnimation;

    CountDownTimer mCountDownTimer;

    /**
     * Becomes true only in onFinish and decides whether back and toolbar presses leave the screen
     * or show the dialog.
     */
    private boolean isFinish = false;

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.battery_opt_title));
        clear();
        isFinish = false;
        // nextInt(2) returns 0 or 1, so the timer runs 4000 or 5000 ms and ticks once a second.
        int randomSeconds = new Random().nextInt(2) + 4;
        mCountDownTimer = new CountDownTimer(randomSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            // 计时结束后直接跳转
            @Override
            public void onFinish() {
                isFinish = true;
                cleanAnimation.clearAnimation();
                intentToFinish();
            }
        }.start();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BatteryAnimationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_animation;
    }


    /**
     * 结束后台进程
     */
    private void clear() {
        try{
            // Any exception is logged and swallowed, so the animation and timer still start.
            RAMUtil.killBackgroundProcesses(this);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Cancelling the timer here stops onFinish from firing after the screen is left, so there is
     * no jump to the finish page from the background. onRestart runs it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (cleanAnimation != null) {
            cleanAnimation.clearAnimation();
        }

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // CountDownTimer.start counts from the full duration again, so a screen left halfway waits
        // another 4 or 5 seconds after it returns.
        if (!isFinish && mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }



    @Override
    protected void onToolbarClick() {
        if (!isFinish) {
            showPersuadeDialog();
        } else {
            super.onToolbarClick();
        }
    }

    @Override
    public void onBackPressed() {
        if (!isFinish) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed so it is not left attached to a
        // window that is gone.
        dismissPersuadeDialog();
        super.onDestroy();
    }
    /**
     * 跳转至完成页面
     */
    private void intentToFinish() {
        // finish removes this screen, so going back from the finish screen does not return to the
        // animation.
        FinishAnimationActivity.start(this, FinishActivity.EVENT_TYPE_BATTERY);
        finish();
    }

}
