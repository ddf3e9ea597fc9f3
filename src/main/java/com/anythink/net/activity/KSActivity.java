package com.anythink.net.activity;

import android.content.Context;
import android.content.Intent;

import com.anythink.net.R;
import com.anythink.net.utils.file.FileTikTok;

/**
 * The TikTok cache clean for the Kuaishou app's folders, ending on its own result page.
 */
public class KSActivity extends TikTokActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, KSActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void attachActivity() {
        // Set here, not in start(), so a screen the system re-creates scans the Kuaishou folders too.
        FileTikTok.sPackage = FileTikTok.KS;
        super.attachActivity();
        setToolbarTitle(getString(R.string.ks_title));
    }
}
