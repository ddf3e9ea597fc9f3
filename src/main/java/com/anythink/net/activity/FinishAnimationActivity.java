/*
 * Plays a Lottie animation and, when it ends, opens FinishActivity with the same type string this
 * screen was started with, then closes itself.
 */
package com.anythink.net.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;

public class FinishAnimationActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish_animation;
    }

    @BindView(R.id.lav_animation)
    LottieAnimationView cleanAnimation;

    /**
     * Extra key shared by start, which stores the type, and intentToFinish, which reads it back
     * and forwards it.
     */
    private static String FINISH_ANIMATION_TYPE = "FINISH_ANIMATION_TYPE";

    /**
     * 启动这个Activity的Intent
     */
    public static void start(Context context, String finishType) {
        Intent intent = new Intent(context, FinishAnimationActivity.class);
        intent.putExtra(FINISH_ANIMATION_TYPE, finishType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void attachActivity() {
        // 设置标题
        String title = "";
        setToolbarTitle(title);

        // Navigation depends on onAnimationEnd alone; the start, cancel and repeat callbacks do
        // nothing.
        cleanAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                intentToFinish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void intentToFinish() {
        FinishActivity.start(FinishAnimationActivity.this, getIntent().getStringExtra(FINISH_ANIMATION_TYPE));
        // Finishing here keeps this screen from being returned to by back navigation from the
        // result screen.
        finish();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers a stop that happens after unbinding has cleared the field.
        if (cleanAnimation != null) {
            cleanAnimation.clearAnimation();
        }
    }
}
