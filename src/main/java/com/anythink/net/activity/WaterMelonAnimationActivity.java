/*
 * Plays a three-second cleaning countdown. It starts clearing three folder kinds through
 * FileWaterMelon, counts the passed-in size down by a unit-sized step per tick, and then opens
 * FinishAnimationActivity and closes. isFinish records whether the countdown has ended. Until
 * then, back and toolbar presses show a persuade dialog, and onRestart restarts a stopped
 * countdown.
 */
package com.anythink.net.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.utils.file.FileUtil;
import com.anythink.net.utils.file.FileWaterMelon;

public class WaterMelonAnimationActivity extends BaseActivity {
    @BindView(R.id.animation_view)
    LottieAnimationView cleanAnimation;
    @BindView(R.id.total_size)
    TextView totalSize;
    private long mRemainingSize = 0;
    private long mStep = 0;
    CountDownTimer mCountDownTimer;
    private boolean isFinish = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_watermelon_animation;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.water_melon_title));
        // The "size" extra defaults to 0 when absent.
        mRemainingSize = getIntent().getLongExtra("size", 0);
        String formattedSize = FileUtil.formatFileSize(mRemainingSize);
        // The formatted size joins number and unit with "-", and the display shows a space
        // instead.
        totalSize.setText(formattedSize.replace("-", " "));
        // Element 1 of the formatted size split on "-" is the unit, and mStep is the per-tick
        // decrement for that unit. Any other unit leaves mStep at 0, so the count holds until
        // onFinish.
        String unit = formattedSize.split("-")[1];
        if ("B".equals(unit)) {
            mStep = 1;
        } else if ("KB".equals(unit)) {
            mStep = 1000;
        } else if ("MB".equals(unit)) {
            mStep = 1000000;
        } else if ("G".equals(unit)) {
            mStep = 1000000000;
        }
        clear();
        isFinish = false;
        // A 3000 ms run with a 1 ms interval. How many ticks arrive depends on main-thread
        // scheduling. For example, 5 MB with a step of 1,000,000 reaches 0 after five ticks and
        // then stays clamped. onFinish shows 0 whatever the remaining count.
        mCountDownTimer = new CountDownTimer(3000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                mRemainingSize -= mStep;
                if (mRemainingSize < 0) {
                    mRemainingSize = 0;
                }
                totalSize.setText(FileUtil.formatFileSize(mRemainingSize).replace("-", " "));
            }

            @Override
            public void onFinish() {
                isFinish = true;
                cleanAnimation.clearAnimation();
                totalSize.setText(FileUtil.formatFileSize(0).replace("-", " "));
                intentToFinish();
            }
        }.start();
    }

    private void clear() {
        // The results are ignored, so the countdown does not depend on how much is cleared.
        FileWaterMelon.clearFolder(3001, new FileWaterMelon.CallBack() {
            @Override
            public void result(long... size) {

            }
        });
        FileWaterMelon.clearFolder(3002, new FileWaterMelon.CallBack() {
            @Override
            public void result(long... size) {

            }
        });
        FileWaterMelon.clearFolder(3003, new FileWaterMelon.CallBack() {
            @Override
            public void result(long... size) {

            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stopping before the three seconds end cancels the timer until onRestart starts it
        // again, so onFinish never runs in the background.
        FileWaterMelon.stop();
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
        // A restart runs a fresh three seconds but keeps counting down from the current
        // mRemainingSize.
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
        dismissPersuadeDialog();
        super.onDestroy();
    }

    /**
     * Opens the finish animation with the water-melon event type and closes this screen, which can
     * then not be returned to with back.
     */
    private void intentToFinish() {
        FinishAnimationActivity.start(this, FinishActivity.EVENT_TYPE_WATER_MELON);
        finish();
    }

}
