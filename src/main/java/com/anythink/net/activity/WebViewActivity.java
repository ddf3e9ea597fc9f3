package com.anythink.net.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;

/**
 * 网页页面：以给定标题显示给定地址（协议页面）。
 */
public class WebViewActivity extends BaseActivity {
    private static final String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";

    @BindView(R.id.web_view)
    WebView mWebView;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // 在本页面内打开链接，而不是交给浏览器
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
