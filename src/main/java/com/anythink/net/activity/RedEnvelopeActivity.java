/*
 * Red envelope screen: it only sets its layout, the back icon and its title.
 */
package com.anythink.net.activity;

import android.content.Intent;

import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;

/**
 * 红包活动页：首页只在活动截止日期前显示它的入口。
 */
public class RedEnvelopeActivity extends BaseActivity {

    public static void start(MainActivity activity) {
        // It takes a MainActivity, so the screen starts in that activity's task without a NEW_TASK
        // flag.
        activity.startActivity(new Intent(activity, RedEnvelopeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_envelope;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.red_envelope_title));
    }
}
