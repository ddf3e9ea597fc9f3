package com.anythink.net.activity;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;

/**
 * The "nothing to clean" page of the short-video cleaners, with a button that shares the app.
 */
public class TikTokFinishActivity extends BaseActivity {

    @Nullable
    @BindView(R.id.big_title)
    TextView bigTitle;
    @Nullable
    @BindView(R.id.small_title)
    TextView smallTitle;
    @BindView(R.id.ll_share)
    RelativeLayout shareButton;
    @Nullable
    @BindView(R.id.adsLayout)
    RelativeLayout mAdsLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiktok_finish;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.tiktok_finish_title));
    }

    @OnClick(R.id.ll_share)
    void shareTo() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.tiktok_finish_share_text, getString(R.string.app_name)));
        startActivity(Intent.createChooser(intent, getString(R.string.tiktok_finish_share)));
    }
}
