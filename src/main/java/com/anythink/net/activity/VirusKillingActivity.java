/*
 * Shows the pending virus-killing rows under a header that prints AppCacheHelper's risk count, and
 * removes rows as they are handled. The rows are built once from cache checks: privacy first, then
 * network, then, from API 23 on, a security row while the accessibility service is off. A row is
 * handled singly through EventBus messages 2001 to 2003, which carry its position, or all at once
 * by the deal-all button. That button runs timed steps on mHandler and ends in the accessibility
 * permission request. Each removal posts message 1002 and refreshes the header, and both a grant
 * and a denial end on the virus finish screen.
 */
package com.anythink.net.activity;

import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.anythink.net.R;
import com.anythink.net.adapter.VirusResultAdapter;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.bi.track.page.PageClickType;
import com.anythink.net.bi.track.page.PageTrackUtils;
import com.anythink.net.model.VirusUiModel;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.sp.helper.AppCacheHelper;
import com.anythink.net.views.recycleview.LRecyclerView;
import com.anythink.net.views.recycleview.decoration.StaggeredGridItemDecoration;
import com.custom.dynamic.uicomponents.DialogMessageBuilder;
import com.custom.permission.StormPermission;
import com.custom.permission.factory.PermissionDialogFactory;
import com.custom.permission.option.PermissionRationaleOption;
import com.library.ads.FAdsSplash;
import com.mcd.ability.extrap.utils.IAccessibilityService;
import com.mcd.ability.extrap.utils.PermissionUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VirusKillingActivity extends BaseActivity {

    @BindView(R.id.virus_result_list)
    LRecyclerView virusResultList;
    /**
     * Not bound by annotation: it lives in the header inflated in attachActivity, so it is null
     * until then.
     */
    TextView riskText;

    /**
     * Counts the header, so the first row is 1. Only messages 2001 to 2003 set it; other messages
     * leave the last value in place.
     */
    private Integer clickPosition;//单个查杀的列表位置
    private VirusResultAdapter virusResultAdapter;
    /**
     * Created with the activity on the main thread, so the posted deal-all steps run there and may
     * touch views.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_virus_killing;
    }


    @Override
    protected void attachActivity() {
        // Registered before the list is built; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        showToolbarIcon();
        setToolbarTitle(getString(R.string.virus_title));

        // One span makes the staggered grid a single vertical column.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        virusResultList.setLayoutManager(manager);
        virusResultList.addItemDecoration(new StaggeredGridItemDecoration(this));

        ArrayList<VirusUiModel> virusUiModels = new ArrayList<>();
        // The add order fixes the positions. With privacy and network both due and the header at
        // 0, privacy sits at 1 and network at 2.
        if (AppCacheHelper.needPrivacyKilling(getApplicationContext())) {
            virusUiModels.add(new VirusUiModel().setVirusType(VirusUiModel.VirusType.PRIVACY));
        }
        if (AppCacheHelper.needNetworkKilling(getApplicationContext())) {
            virusUiModels.add(new VirusUiModel().setVirusType(VirusUiModel.VirusType.NETWORK));
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtil.isAccessibilitySettingsOn(this, IAccessibilityService.class)) {
                virusUiModels.add(new VirusUiModel().setVirusType(VirusUiModel.VirusType.SECURITY));
            }
        }
        virusResultAdapter = new VirusResultAdapter(virusUiModels);
        virusResultList.setAdapter(virusResultAdapter);

        // Added as a header, it takes position 0, which is why list positions run one ahead of
        // adapter indexes.
        View headerView = LayoutInflater.from(this).inflate(R.layout.virus_result_top, null);
        riskText = headerView.findViewById(R.id.risk_text);
        riskText.setText(getString(R.string.virus_risk_text, String.valueOf(AppCacheHelper.getRiskCount(getApplicationContext()))));
        virusResultList.addHeaderView(headerView);
    }

    @OnClick(R.id.deal_all_btn)
    public void onDealAllClick() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), "病毒查杀一键处理按钮");
        // The loading view stays up until the third step, about 3000 ms after the click.
        showLoading();
        // Three steps, each 1000 ms after the one before. The privacy and network rows are at
        // the top while still due, so each due one is removed at position 1; the first removal
        // moves the next row up to position 1.
        mHandler.postDelayed(() -> {
            // Each check runs when its step fires, not at click time.
            if (AppCacheHelper.needPrivacyKilling(getApplicationContext())) {
                AppCacheHelper.updateNextPrivacyVirusTime(getApplicationContext());
                onSingleVirusKilling(1);
            }

            mHandler.postDelayed(() -> {
                if (AppCacheHelper.needNetworkKilling(getApplicationContext())) {
                    AppCacheHelper.updateNextNetworkVirusTime(getApplicationContext());
                    onSingleVirusKilling(1);
                }
                mHandler.postDelayed(() -> {
                    hideLoading();
                    // Raised for the length of the permission flow and lowered again in both
                    // outcomes.
                    FAdsSplash.TURN_OFF = true;
                    // Asks for the accessibility service with a rationale dialog and a custom page
                    // for missing permissions. A custom persuade dialog takes the place of the
                    // persuade page.
                    StormPermission.with(this)
                            .rationaleOption(PermissionRationaleOption.DIALOG)
                            .withCustomLackPermissionPage(CustomLackPermissionActivity.class)
                            .permission(IAccessibilityService.class, new String[]{"OPS", "LOCK_SCREEN"})
                            .withPersuadePage(false)
                            .withCustomPersuadeDialog(permissions -> PermissionDialogFactory.createPersuadeDialog(this, R.string.prompt, DialogMessageBuilder.create().addMessageWithLink(getString(R.string.custom_persuade_text))))
                            .onGranted(permissions -> {
                                FAdsSplash.TURN_OFF = false;
                                onVirusKilled();
                                // Posted after onVirusKilled has already called finish().
                                EventBus.getDefault().post(new EventBusMessage<String, String>(1006, new Pair<>("", "")));
                            })
                            .onDenied(permissions -> {
                                FAdsSplash.TURN_OFF = false;
                                // Denial still opens the virus finish screen, but skips the
                                // killing-time update and the message 1002 that onVirusKilled
                                // sends.
                                FinishAnimationActivity.start(this, FinishActivity.EVENT_TYPE_VIRUS);
                                finish();
                            })
                            .request();
                }, 1000);
            }, 1000);

        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemClick(EventBusMessage message) {
        // Only these three types carry a row position, taken from the first half of the pair.
        if (message.getType() == 2001
                || message.getType() == 2002
                || message.getType() == 2003) {
            clickPosition = (Integer) message.getMessage().first;
        }
        switch (message.getType()) {
            case 2001://个人隐私
                AppCacheHelper.updateNextPrivacyVirusTime(getApplicationContext());
                EventBus.getDefault().post(new EventBusMessage<>(1004, new Pair<>("", "")));
                // Unboxes clickPosition, which this message has just set.
                onSingleVirusKilling(clickPosition);
                break;
            case 2002://网络安全
                AppCacheHelper.updateNextNetworkVirusTime(getApplicationContext());
                EventBus.getDefault().post(new EventBusMessage<>(1005, new Pair<>("", "")));
                onSingleVirusKilling(clickPosition);
                break;
            case 2003://隐私漏洞
                // Unlike the other two types, this one removes no row; it runs the same permission
                // flow as the deal-all button's last step.
                FAdsSplash.TURN_OFF = true;
                StormPermission.with(this)
                        .rationaleOption(PermissionRationaleOption.DIALOG)
                        .withCustomLackPermissionPage(CustomLackPermissionActivity.class)
                        .permission(IAccessibilityService.class, new String[]{"OPS", "LOCK_SCREEN"})
                        .withPersuadePage(false)
                        .withCustomPersuadeDialog(permissions -> PermissionDialogFactory.createPersuadeDialog(this, R.string.prompt, DialogMessageBuilder.create().addMessageWithLink(getString(R.string.custom_persuade_text))))
                        .onGranted(permissions -> {
                            FAdsSplash.TURN_OFF = false;
                            onVirusKilled();
                            EventBus.getDefault().post(new EventBusMessage<String, String>(1006, new Pair<>("", "")));
                        })
                        .onDenied(permissions -> {
                            FAdsSplash.TURN_OFF = false;
                            FinishAnimationActivity.start(this, FinishActivity.EVENT_TYPE_VIRUS);
                            finish();
                        })
                        .request();
                break;
            // Any other message type is ignored.
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops the deal-all steps still to come, which would ask for a permission on a gone screen.
        mHandler.removeCallbacksAndMessages(null);
    }


    private void onVirusKilled() {
        // Records the killing time and posts 1002 before opening the finish screen.
        AppCacheHelper.updateNextKillingVirusTime(getApplicationContext());
        EventBus.getDefault().post(new EventBusMessage<>(1002, new Pair<>("", "")));
        FinishAnimationActivity.start(this, FinishActivity.EVENT_TYPE_VIRUS);
        finish();
    }

    /**
     * @param position 列表位置（含头部）
     */
    private void onSingleVirusKilling(int position) {
        // The adapter's data has no header, so position 1 removes data item 0 while the list is
        // told that position 1 went.
        virusResultAdapter.updateDataRemoved(position - 1);
        virusResultList.notifyItemRemoved(position);
        EventBus.getDefault().post(new EventBusMessage<>(1002, new Pair<>("", "")));
        // The header count is read again from the cache after each removal.
        riskText.setText(getString(R.string.virus_risk_text, String.valueOf(AppCacheHelper.getRiskCount(getApplicationContext()))));
    }
}
