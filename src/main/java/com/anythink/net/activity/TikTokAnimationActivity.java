/*
 * Runs the cleanup animation screen. It starts clearing three folders through FileTikTok, then a 4
 * or 5 second CountDownTimer decides when to open the finish screen and close. The title and the
 * finish event type both depend on whether FileTikTok.sPackage equals FileTikTok.KS. Until the
 * timer ends, isFinish stays false, and back or toolbar presses show the persuade dialog instead
 * of leaving. onStop cancels the timer and onRestart starts it again.
 */
package com.anythink.net.activity;

import android.os.CountDownTimer;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.utils.file.FileTikTok;

import java.util.Random;

/**
 * 头条垃圾清理动效
 */
public class TikTokAnimationActivity extends BaseActivity {

    @BindView(R.id.animation_view)
    LottieAnimationView cleanAnimation;
    /**
     * Kept in a field because onStop cancels it and onRestart starts it again.
     */
    CountDownTimer mCountDownTimer;

    /**
     * Turns true only in the timer's onFinish, and decides how back, toolbar and restart behave.
     */
    private boolean isFinish = false;

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(FileTikTok.KS.equals(FileTikTok.sPackage) ? R.string.ks_title : R.string.tiktok_title));
        clear();
        isFinish = false;
        // nextInt(2) returns 0 or 1, so the timer runs 4000 or 5000 ms.
        int seconds = new Random().nextInt(2) + 4;//4-5s
        mCountDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Set first, so a back press during the switch to the finish screen leaves
                // normally and a later restart does not start the timer again.
                isFinish = true;
                cleanAnimation.clearAnimation();
                intentToFinish();
            }
        };
        mCountDownTimer.start();
    }

    private void clear() {
        // The three clears are started and not awaited. Their callbacks discard the results, so
        // the screen's length comes from the timer alone.
        FileTikTok.clearFolder(3001, new FileTikTok.CallBack() {
            @Override
            public void result(long... result) {

            }
        });
        FileTikTok.clearFolder(3002, new FileTikTok.CallBack() {
            @Override
            public void result(long... result) {

            }
        });
        FileTikTok.clearFolder(3003, new FileTikTok.CallBack() {
            @Override
            public void result(long... result) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiktok_clean;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A stop cancels the timer (the clearing runs to its end) until onRestart starts it
        // again, so the finish screen does not open from the background.
        FileTikTok.stop();
        if(null != cleanAnimation){
            cleanAnimation.clearAnimation();
        }
        if(null != mCountDownTimer){
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // start() after cancel counts the full span again, so a screen stopped 3 s in waits
        // another 4 or 5 s on return.
        if (!isFinish && null != mCountDownTimer) {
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
        // Closes the persuade dialog before the activity goes, so the dialog does not outlive its
        // window.
        dismissPersuadeDialog();
        super.onDestroy();
    }

    private void intentToFinish() {
        // The KS package gets EVENT_TYPE_KS and any other gets EVENT_TYPE_TIK_TOK. finish()
        // removes this screen, so going back from the finish screen does not return to the
        // animation.
        FinishAnimationActivity.start(this, FileTikTok.KS.equals(FileTikTok.sPackage) ? FinishActivity.EVENT_TYPE_KS : FinishActivity.EVENT_TYPE_TIK_TOK);
        finish();
    }

}
