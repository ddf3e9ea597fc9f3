/*
 * Scan screen for the WXManager data set, built on IMScanActivity. start asks for the storage
 * permission and opens this screen only once it is granted. setupImManager puts the WXManager
 * singleton into the inherited imManager field. invokeClean passes the chosen clean type on to
 * WXCleanActivity, and onDestroy calls remove on the manager. The tracking hooks log clicks with
 * labels specific to this variant.
 */
package com.anythink.net.activity.im;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.anythink.net.R;
import com.anythink.net.bi.track.page.PageClickType;
import com.anythink.net.bi.track.page.PageTrackUtils;
import com.anythink.net.manager.WXManager;
import com.custom.permission.StormPermission;
import com.custom.permission.option.PermissionRationaleOption;
import com.library.ads.FAdsSplash;

/**
 * 微信扫描页
 */
public class WXScanActivity extends IMScanActivity {

    @Override
    protected void attachActivity() {
        setToolbarTitle(getString(R.string.wechat_title));
        // The scanning text and header background are set on inherited views before the base setup
        // in super.attachActivity runs.
        scanningText.setText(R.string.scanning_wechat_text);
        topLayout.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_bg_wx_scan));
        super.attachActivity();
    }

    @Override
    protected void setupImManager() {
        imManager = WXManager.getInstance();
    }

    @Override
    protected void onDestroy() {
        // The null check keeps onDestroy from throwing if imManager was never assigned.
        if (imManager != null) {
            imManager.remove();
        }
        super.onDestroy();
    }

    @Override
    protected void invokeClean(String cleanType) {
        WXCleanActivity.start(this, cleanType);
    }

    public static void start(Context context) {
        // A context that is not a FragmentActivity does nothing here: no permission request is
        // made and the screen is not opened, because the permission helper is built from a
        // FragmentActivity.
        if (context instanceof FragmentActivity) {
            StormPermission
                    .with(((FragmentActivity) context))
                    .rationaleOption(PermissionRationaleOption.NONE)
                    .permission("STORAGE")
                    .withPersuadePage(false)
                    .onGranted(data -> {

                        // FAdsSplash.TURN_OFF is reset to false on both grant and denial, so the
                        // flag ends up the same whichever way the request is answered.
                        FAdsSplash.TURN_OFF = false;

                        // The captured context opens the scan screen only in the granted branch.
                        context.startActivity(new Intent(context, WXScanActivity.class));

                    })
                    .onDenied(list -> {

                        FAdsSplash.TURN_OFF = false;

                    }).request();
        }
    }


    @Override
    protected void trackGoToClean() {
        // Both tracking hooks log an app-click event with a fixed label that differs from the ones
        // QQScanActivity sends.
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),"微信清理的前往清理按钮");
    }

    @Override
    protected void trackDeleteNow() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),"微信专清的立即清理按钮");
    }

}
