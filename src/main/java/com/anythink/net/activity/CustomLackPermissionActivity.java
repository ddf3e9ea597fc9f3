/*
 * Shows a permission screen with its own layout, wiring the back and request buttons to the
 * inherited click handler. Below these, it loads a native ad into the ads_layout container using
 * the two placement strings as given.
 */
package com.anythink.net.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.anythink.net.R;
import com.custom.permission.ui.LackPermissionActivity;
import com.library.ads.FAdsNative;
import com.library.ads.FAdsNativeSize;

public class CustomLackPermissionActivity extends LackPermissionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces whatever content the parent set in its onCreate, so the ids used below must
        // exist in this layout.
        setContentView(R.layout.activity_custom_lack_permission);

        // 返回按钮
        findViewById(R.id.toolbar_back).setOnClickListener(this::onClick);

        // 申请权限按钮
        findViewById(R.id.btn_request_permission).setOnClickListener(this::onClick);

        RelativeLayout relativeLayout = findViewById(R.id.ads_layout);
        FAdsNative adsNative = new FAdsNative();

        adsNative.show(this, "b6018c6091d1a2", FAdsNativeSize.NATIVE_375x255,
                       relativeLayout, null, "f600e632d6996a");
    }
}
