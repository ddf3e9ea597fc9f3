package com.anythink.net.push;

import android.app.Activity;
import android.os.Bundle;

/**
 * 交给个推注册的 Activity：不显示任何界面，创建后立即关闭。
 */
public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
