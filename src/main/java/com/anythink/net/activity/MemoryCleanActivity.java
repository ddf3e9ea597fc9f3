/*
 * Speed-up screen. attachActivity shows the memory occupancy ratio, records the available memory
 * and asks RAMUtil to kill background processes. It then waits for the Lottie animation to end,
 * when it stores the freed amount and a "has reduced" flag through AppCacheHelper, posts event
 * 1007 and moves to FinishActivity. The static start skips this screen when AppCacheHelper reports
 * that no clean is needed. While the animation runs, back and the toolbar icon open the persuade
 * dialog instead of leaving.
 */
package com.anythink.net.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.utils.RAMUtil;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.sp.helper.AppCacheHelper;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * Phone speed-up: shows the memory in use, kills the background processes while the animation
 * plays, then records what was freed and opens the finish screen.
 */
public class MemoryCleanActivity extends BaseActivity {

    @BindView(R.id.lav_memory)
    LottieAnimationView mCleanAnimation;
    @BindView(R.id.tv_memory_ratio)
    TextView mMemoryRatio;

    /**
     * Available memory in bytes, read before any process is killed. It is the baseline that
     * onAnimationEnd subtracts from.
     */
    private long mAvailMemBefore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memory_clean;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.memory_clean_title));
        // MessageFormat appends the percent sign to RAMUtil's value before it goes into the string
        // resource.
        mMemoryRatio.setText(getString(R.string.memory_clean_ratio, MessageFormat.format("{0}%", RAMUtil.getOccupancyRatio(this))));
        mAvailMemBefore = getAvailMem();
        // A failure here is only logged. The animation, the recorded result and the finish screen
        // still follow.
        try {
            RAMUtil.killBackgroundProcesses(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The processes die while the animation plays, so the freed memory is measured at its end.
        mCleanAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Context context = getApplicationContext();
                // The difference is clamped at zero. For example, 900 MB before and 850 MB after
                // gives -50 MB, which is stored as 0, because other apps may have taken memory
                // meanwhile.
                AppCacheHelper.updateLastReducedMemory(context, Math.max(0, getAvailMem() - mAvailMemBefore));
                AppCacheHelper.updateHasReducedMemory(context, true);
                // This is posted after both AppCacheHelper updates and before the finish screen
                // opens.
                EventBus.getDefault().post(new EventBusMessage<String, String>(1007, new Pair<>("", "")));
                FinishActivity.startWithFinish(MemoryCleanActivity.this, FinishActivity.EVENT_TYPE_DAILY_SPEED);
            }
        });
    }

    /**
     * Returns the system's current available memory in bytes from ActivityManager.MemoryInfo.
     */
    private long getAvailMem() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    @Override
    protected void onToolbarClick() {
        // While the animation runs, the toolbar icon opens the persuade dialog instead of closing
        // the screen.
        if (mCleanAnimation != null && mCleanAnimation.isAnimating()) {
            showPersuadeDialog();
        } else {
            super.onToolbarClick();
        }
    }

    @Override
    public void onBackPressed() {
        if (mCleanAnimation != null && mCleanAnimation.isAnimating()) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Any open persuade dialog is dismissed before the activity's window goes away.
        dismissPersuadeDialog();
        super.onDestroy();
    }

    /**
     * Within the window after the last clean, the finish screen opens instead.
     */
    public static void start(Context context) {
        // When no clean is needed, the flag is set to false, unlike the path through the
        // animation, which sets it true.
        if (AppCacheHelper.needMemoryClean(context)) {
            Intent intent = new Intent(context, MemoryCleanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            AppCacheHelper.updateHasReducedMemory(context, false);
            FinishActivity.start(context, FinishActivity.EVENT_TYPE_DAILY_SPEED);
        }
    }
}
