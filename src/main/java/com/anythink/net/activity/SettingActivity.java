/*
 * Settings screen that shows the app version, opens the user agreement, privacy policy and rights
 * pages in WebViewActivity, and leads to feedback. Every visit sends a page-browse event through
 * Bi, whether it is a fresh start or a re-delivered intent. Tapping the update row sends only a
 * click event. Views and the click handler are wired by the ButterKnife binding in
 * SettingActivity_ViewBinding.
 */
package com.anythink.net.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.bi.track.EventType;
import com.anythink.net.bi.track.model.PageBrowseEventModel;
import com.anythink.net.bi.track.page.PageClickType;
import com.anythink.net.bi.track.page.PageTrackUtils;
import com.library.bi.Bi;
import com.library.bi.BiEventModel;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.policy)
    TextView privacy;
    @BindView(R.id.rights)
    TextView rights;
    @BindView(R.id.update_layout)
    RelativeLayout updateLayout;
    @BindView(R.id.update)
    TextView update;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.setting));
        // The version text is a fixed string in code, formatted as "current version V" plus the
        // value, and is not read from the installed package.
        version.setText(String.format("当前版本V%s", "1.2.2"));
        trackPageBrowseBiEvent();
    }

    /**
     * When the activity is brought back with a new intent, attachActivity does not run again, so
     * the page view is counted here instead.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        trackPageBrowseBiEvent();
    }

    /**
     * One handler serves five ids, and feedback_layout has no matching field, so it is bound only
     * for clicks. Any id not listed falls to default and does nothing.
     */
    @OnClick({R.id.agreement, R.id.policy, R.id.rights, R.id.update_layout, R.id.feedback_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreement:
                WebViewActivity.start(SettingActivity.this,
                        "http://share.example/terms/app/user.html", "用户协议");
                break;
            case R.id.policy:
                WebViewActivity.start(SettingActivity.this,
                        "http://share.example/terms/app/privacypolicy.html", "隐私权政策");
                break;
            case R.id.rights:
                WebViewActivity.start(SettingActivity.this,
                        "http://share.example/terms/app/rights.html", "权益服务协议");
                break;
            // Only records the click event; no update check is started here.
            case R.id.update_layout:
                trackUpgradeClickBiEvent();
                break;
            case R.id.feedback_layout:
                startActivity(FeedbackActivity.class);
                break;
            default:
                break;
        }
    }

    private void trackPageBrowseBiEvent() {
        // The event wraps a PageBrowseEventModel that names this class under the PAGE_BROWSE event
        // name, and Bi.track sends it.
        BiEventModel<PageBrowseEventModel> model = new BiEventModel<>();
        PageBrowseEventModel eventModel = new PageBrowseEventModel();
        eventModel.setPageBrowseName(SettingActivity.class.getName());
        model.setEventName(EventType.PAGE_BROWSE.getEventName());
        model.setPropertiesObject(eventModel);
        Bi.track(model);
    }

    private void trackUpgradeClickBiEvent() {
        // The Chinese label is the element description and means "settings page check-for-update
        // button tapped".
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), "我的设置点击检查更新按钮");
    }
}
