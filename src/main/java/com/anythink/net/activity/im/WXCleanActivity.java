/*
 * Cleanup screen for the WXManager data set. It gives IMCleanActivity its type code and toolbar
 * title, is opened through start with a clean-type extra, and calls remove on the WXManager
 * singleton when it is destroyed.
 */
package com.anythink.net.activity.im;

import android.content.Context;
import android.content.Intent;

import com.anythink.net.R;
import com.anythink.net.manager.WXManager;

/**
 * 微信清理
 */
public class WXCleanActivity extends IMCleanActivity {

    @Override
    protected int getImType() {
        // Type code 0, where QQCleanActivity returns 1 for its variant.
        return 0;
    }

    @Override
    protected void attachActivity() {
        setToolbarTitle(getString(R.string.wechat_title));
        super.attachActivity();
    }

    @Override
    protected void onDestroy() {
        //结束清理后释放资源
        WXManager.getInstance().remove();
        super.onDestroy();
    }

    public static void start(Context context, String cleanType) {
        Intent intent = new Intent(context, WXCleanActivity.class);
        // The clean type passed in by WXScanActivity.invokeClean travels to this screen under
        // KEY_CLEAN_TYPE.
        intent.putExtra(KEY_CLEAN_TYPE, cleanType);
        context.startActivity(intent);
    }
}
