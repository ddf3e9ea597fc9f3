/*
 * Home screen. Each time it attaches, it sets the title and a settings action. It then builds the
 * home pager at once if the stored privacy flag is true; otherwise it first shows a privacy dialog
 * that cannot be dismissed. Agreeing stores the flag, initialises the application's SDK and builds
 * the pager; refusing finishes the activity. The pager holds a single MainFragment, and the
 * toolbar action opens SettingActivity.
 */
package com.anythink.net.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.anythink.net.MainApplication;
import com.anythink.net.R;
import com.anythink.net.adapter.MainPagerAdapter;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.fragment.MainFragment;
import com.custom.dynamic.uicomponents.DialogBuilder;
import com.custom.dynamic.uicomponents.DialogMessageBuilder;
import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.custom.dynamic.uicomponents.option.ButtonOption;
import com.custom.dynamic.uicomponents.option.DismissOption;
import com.library.utils.FAdsPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：第一次启动先征得隐私同意，之后在 ViewPager 中显示 MainFragment。
 */
public class MainActivity extends BaseActivity {

    /**
     * Filled by MainActivity_ViewBinding. It has no adapter until showHome runs, which happens
     * only after consent exists.
     */
    @BindView(R.id.main_view_pager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void attachActivity() {
        setToolbarTitle(getString(R.string.app_name));
        showToolbarAction(getString(R.string.setting));
        // The dialog's positive button writes this same key, so after one agreement every later
        // start skips the dialog.
        if (FAdsPreference.getBoolean("SP_PRIVACY_AGREE")) {
            showHome();
        } else {
            showPrivacyDialog();
        }
    }

    private void showHome() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainFragment());
        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
    }

    private void showPrivacyDialog() {
        DynamicDialogFragment dialog = DialogBuilder.create(getString(R.string.privacy_dialog_title))
                .titleImageRes(R.mipmap.ic_axwf_launcher)
                .message(DialogMessageBuilder.create().addMessage(getString(R.string.privacy_dialog_text)))
                .buttonOption(ButtonOption.BOTH)
                .positiveButtonText(getString(R.string.privacy_dialog_agree))
                .negativeButtonText(getString(R.string.privacy_dialog_refuse))
                .showCloseImage(false)
                .outSideCancel(false)
                .dismissAction(option -> {
                    if (option == DismissOption.POSITIVE) {
                        FAdsPreference.pushBoolean("SP_PRIVACY_AGREE", true);
                        // The SDK is initialised only after consent is stored, and before the
                        // pager is built.
                        MainApplication.getInstance().initialiseSdk();
                        showHome();
                    } else {
                        // 不同意则关闭应用
                        finish();
                    }
                })
                .build();
        // Together with outSideCancel(false), this stops back presses and outside taps from
        // closing the dialog. Only the two buttons end it.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "PRIVACY");
    }

    @Override
    protected void onActionClick() {
        // The settings action is the toolbar action shown in attachActivity.
        startActivity(SettingActivity.class);
    }

    @Override
    protected void onToolbarClick() {
        // 首页标题栏左侧只有标题，点击不关闭首页
    }
}
