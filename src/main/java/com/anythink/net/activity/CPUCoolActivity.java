/*
 * Shows a CPU cooling animation in which the displayed temperature counts down from a cached value
 * by a random 5–14 percent. attachActivity reads the cache and picks the reduction, sets the
 * initial text, then attaches the listeners. Each frame of the thermometer animation recomputes
 * the text from its progress. When the animation ends, the next cooling time is stored, an
 * EventBus message with code 1001 is posted, and FinishActivity replaces this screen. While the
 * thermometer is animating, Back and the toolbar icon show a persuade dialog instead of leaving.
 */
package com.anythink.net.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.sp.helper.AppCacheHelper;

import java.math.BigDecimal;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class CPUCoolActivity extends BaseActivity {

    @BindView(R.id.windmill_animation_view)
    LottieAnimationView windmillAnimView;
    @BindView(R.id.thermometer_animation_view)
    LottieAnimationView thermometerAnimView;
    @BindView(R.id.text_temperature)
    TextView textTemperature;

    /**
     * Both values are set once in getCacheTemperature before any animation frame reads them.
     */
    private float currentTemperature; // 当前温度
    private float reducedTemperature;// 降低的温度

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cpucool;
    }

    @Override
    protected void attachActivity() {
        // 从缓存中获取
        getCacheTemperature();
        // 初始化UI
        initUi();
        // 动画设置
        setupAnimation();
    }

    /**
     * 从缓存中获取温度
     */
    private void getCacheTemperature() {
        currentTemperature = AppCacheHelper.getCurrentTemperature(this);
        // nextInt(10) returns 0–9, so the reduction is 5–14 percent. For example, at 40.0 degrees
        // with 10 percent, the reduction is 4.0.
        int coolingPercent = new Random().nextInt(10) + 5;
        reducedTemperature = currentTemperature * coolingPercent / 100;
    }

    /**
     * 温度动画设置
     */
    private void setupAnimation() {
        thermometerAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Records the cooling time before leaving, so that it is saved even though this
                // activity finishes next.
                AppCacheHelper.updateNextCoolingTime(getApplicationContext());
                EventBus.getDefault().post(new EventBusMessage<String, String>(1001, new Pair<>("", "")));
                FinishActivity.startWithFinish(CPUCoolActivity.this, FinishActivity.EVENT_TYPE_CPU);
            }
        });
        // 降温属性动画
        thermometerAnimView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // These fields live in the listener and are overwritten on every frame.
            float animatedValue;
            float newTemperature;
            BigDecimal decimal;
            float scaled;
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedValue = (float) animation.getAnimatedValue();
                // Interpolates linearly from the current temperature toward current minus
                // reduction. For example, at 40.0 with a reduction of 4.0, progress 0.5 gives
                // 38.0.
                newTemperature = currentTemperature - (reducedTemperature * animatedValue);
                decimal = BigDecimal.valueOf(newTemperature);
                // Rounds half-up to one decimal, so float noise such as 38.00000x shows as 38.0.
                scaled = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                textTemperature.setText(getString(R.string.cooling_temperature_text, String.valueOf(scaled)));
            }
        });
    }

    /**
     * 初始化UI
     */
    private void initUi() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.cpu_title));

        // The first text uses the cached value without rounding; later frames show the rounded
        // value.
        textTemperature.setText(getString(R.string.cooling_temperature_text, String.valueOf(currentTemperature)));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (windmillAnimView != null) {
            windmillAnimView.clearAnimation();
        }
        if (thermometerAnimView != null) {
            thermometerAnimView.clearAnimation();
        }
    }

    @Override
    protected void onToolbarClick() {
        // Uses the same rule as onBackPressed, so both exits are blocked in the same way while the
        // thermometer runs.
        if (thermometerAnimView != null && thermometerAnimView.isAnimating()) {
            showPersuadeDialog();
        } else {
            super.onToolbarClick();
        }
    }

    @Override
    public void onBackPressed() {
        if (thermometerAnimView != null && thermometerAnimView.isAnimating()) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away.
        dismissPersuadeDialog();
        super.onDestroy();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CPUCoolActivity.class);
        // NEW_TASK lets callers start this from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
