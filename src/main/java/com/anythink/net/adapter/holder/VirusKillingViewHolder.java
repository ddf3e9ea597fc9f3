/*
 * Shows the home-screen virus-scan row: onBind sets the icon and title, and renderVirusText picks
 * the body and button text from AppCacheHelper's scan flag and risk count. The holder registers
 * with the default EventBus when built and re-renders that text when a message of type 1002, 1004,
 * 1005 or 1006 arrives, staying subscribed until onFragmentDestroy unregisters it. Tapping the row
 * or its button logs a click, requests the overlay and background-popup permissions through
 * StormPermission, and then opens VirusScanningActivity whether the request is granted or denied.
 */
package com.anythink.net.adapter.holder;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.anythink.net.R;
import com.anythink.net.activity.CustomLackPermissionActivity;
import com.anythink.net.activity.MainActivity;
import com.anythink.net.activity.VirusScanningActivity;
import com.anythink.net.base.BaseViewHolder;
import com.anythink.net.bi.track.page.PageClickType;
import com.anythink.net.bi.track.page.PageTrackUtils;
import com.anythink.net.fragment.MainFragment;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.sp.helper.AppCacheHelper;
import com.custom.dynamic.uicomponents.DialogMessageBuilder;
import com.custom.dynamic.uicomponents.model.rule.LinkRule;
import com.custom.permission.StormPermission;
import com.custom.permission.factory.PermissionDialogFactory;
import com.custom.permission.option.PermissionRationaleOption;
import com.library.ads.FAdsSplash;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于首页病毒查杀提示的ViewHolder
 */
public class VirusKillingViewHolder extends BaseViewHolder {

    private static final String TAG = VirusKillingViewHolder.class.getName();
    MainFragment mMainFragment;
    ImageView icon;
    TextView title;
    TextView text;
    Button btn;

    public VirusKillingViewHolder(MainFragment mainFragment, View itemView) {
        super(mainFragment, itemView);
        this.mMainFragment = mainFragment;
        icon = itemView.findViewById(R.id.item_icon);
        title = itemView.findViewById(R.id.item_title);
        text = itemView.findViewById(R.id.item_text);
        btn = itemView.findViewById(R.id.item_button);
        // Registered here rather than in onBind, so each holder subscribes once; the matching
        // unregister happens only in onFragmentDestroy.
        EventBus.getDefault().register(this);
        btn.setOnClickListener(this::onClick);
        itemView.setOnClickListener(this::onClick);
    }


    /**
     * Delivered on the main thread because the handler writes to the TextView and Button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renderUiChanged(EventBusMessage message) {

        if (message.getType() == 1002 ||
                message.getType() == 1004 ||
                message.getType() == 1005 ||
                message.getType() == 1006) {
            renderVirusText();
        }
    }

    @Override
    public void onBind() {
        this.icon.setImageResource(R.drawable.ic_virus);
        this.title.setText(itemView.getContext().getString(R.string.virus_title));
        renderVirusText();

    }

    private void renderVirusText() {
        String virusText = itemView.getContext().getString(R.string.virus_text_normal);
        String killText = itemView.getContext().getString(R.string.virus_btn);
        // Starts from the normal text and default button label, and only replaces them when a scan
        // is needed. With a risk count of exactly 5 only the body changes, to the suggest text;
        // any other count, say 3, formats "3" into virus_text_risk and switches the button to the
        // immediate-action label.
        if (AppCacheHelper.needVirusKilling(itemView.getContext().getApplicationContext())) {
            if (AppCacheHelper.getRiskCount(itemView.getContext()) == 5) {
                virusText = itemView.getContext().getString(R.string.virus_text_suggest);

            } else {
                virusText = itemView.getContext().getString(R.string.virus_text_risk, String.valueOf(AppCacheHelper.getRiskCount(itemView.getContext())));
                killText = itemView.getContext().getString(R.string.immediately_action_text);
            }
        }



        text.setText(virusText);
        btn.setText(killText);
    }

    @Override
    public void onFragmentDestroy() {
        EventBus.getDefault().unregister(this);
        super.onFragmentDestroy();
    }

    private void onClick(View view) {
        PageTrackUtils.trackElement(mMainFragment.requireActivity(), PageClickType.APP_CLICK.getEventName(), "首页横条病毒查杀按钮");
        // Raised for the length of the permission flow and cleared in both onGranted and onDenied,
        // so a finished request always puts it back to false.
        FAdsSplash.TURN_OFF = true;
        // The item view's context is cast to MainActivity here and to FragmentActivity below, so
        // the row must be inflated with a MainActivity context or the click throws
        // ClassCastException.
        StormPermission.with((MainActivity) itemView.getContext())
                .rationaleOption(PermissionRationaleOption.DIALOG)
                .withCustomLackPermissionPage(CustomLackPermissionActivity.class)
                .withCustomRationaleDialog(deniedPermissions -> {
                    DialogMessageBuilder builder = DialogMessageBuilder.create();
                    // Adds one message block per denied permission it recognizes; any other name
                    // adds nothing to the dialog and is only logged.
                    for (String permission : deniedPermissions) {
                        switch (permission) {
                            case "显示悬浮窗":
                                builder.addMessageWithLink(
                                        "手机风险拦截失效，需要开启显示在上层权限",
                                        new LinkRule(13, 18, null));
                                break;
                            case "后台弹出":
                                builder.addMessageWithLink(
                                        "内存不足垃圾清理提醒失效，需要开启后台弹出界面权限：",
                                        new LinkRule(17, 23, null));
                                builder.addMessage("1 系统设置");
                                builder.addMessage("2 权限管理");
                                builder.addMessage("3 开启 后台弹出界面");
                                break;
                            default:
                                Log.d(TAG, "requirePermission: " + permission);
                        }
                    }
                    return PermissionDialogFactory.createRationaleDialog((FragmentActivity) itemView.getContext(),
                            R.string.permission_request_dialog_title, builder);
                })
                .permission("OVERLAY", "OPS")
                .withPersuadePage(false)
                .withPersuadeDialog(false)
                .onGranted(permissions -> {
                    FAdsSplash.TURN_OFF = false;
                    VirusScanningActivity.start(itemView.getContext());
                })
                .onDenied(permissions -> {
                    FAdsSplash.TURN_OFF = false;
                    VirusScanningActivity.start(itemView.getContext());
                })
                .request();
    }
}
