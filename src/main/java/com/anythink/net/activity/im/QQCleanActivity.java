/*
 * Cleanup screen for the QQManager data set. It gives IMCleanActivity its type code and toolbar
 * title, is opened through start with a clean-type extra, and calls remove on the QQManager
 * singleton when it is destroyed.
 */
package com.anythink.net.activity.im;

import android.content.Context;
import android.content.Intent;

import com.anythink.net.R;
import com.anythink.net.manager.QQManager;

/**
 * QQ清理
 */
public class QQCleanActivity extends IMCleanActivity {

    @Override
    protected int getImType() {
        // Type code 1, where WXCleanActivity returns 0 for its variant.
        return 1;
    }

    @Override
    protected void attachActivity() {
        setToolbarTitle(getString(R.string.qq_title));
        super.attachActivity();
    }

    @Override
    protected void onDestroy() {
        //结束清理后释放资源
        QQManager.getInstance().remove();
        super.onDestroy();
    }

    public static void start(Context context, String cleanType) {
        Intent intent = new Intent(context, QQCleanActivity.class);
        // The clean type passed in by QQScanActivity.invokeClean travels to this screen under
        // KEY_CLEAN_TYPE.
        intent.putExtra(KEY_CLEAN_TYPE, cleanType);
        context.startActivity(intent);
    }
}
