/*
 * Notification clean screen. attachActivity loads the whitelist and fills the adapter once from
 * the list that NotificationListenerMonitorService returns. Each onResume then chooses between the
 * permission panel and the list panel and refreshes the count, so returning from the settings
 * updates the screen. The permission button opens the listener-access settings. Clean all empties
 * the list, stores how many notifications were removed and opens the finish screen.
 */
package com.anythink.net.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anythink.net.R;
import com.anythink.net.adapter.NotificationAdapter;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.service.NotificationListenerMonitorService;
import com.anythink.net.utils.NotificationUtil;
import com.anythink.net.utils.SharePreferenceUtil;

/**
 * Notification clean. Without notification-listener access it explains and opens the access
 * settings; with it, it lists what NotificationListenerMonitorService intercepted, and "clean all"
 * clears them and ends on the result page.
 */
public class NotificationActivity extends BaseActivity {

    @BindView(R.id.ll_notification_permission)
    LinearLayout mPermissionLayout;
    @BindView(R.id.ll_notification_list)
    LinearLayout mListLayout;
    @BindView(R.id.tv_notification_count)
    TextView mCount;
    @BindView(R.id.rv_notification)
    RecyclerView mRecyclerView;

    /**
     * Created in attachActivity, so onResume and the click handlers rely on it already existing.
     */
    private NotificationAdapter mAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.notification_title));
        // The whitelist is loaded before the adapter is created and filled.
        NotificationUtil.initWhiteList(this);
        mAdapter = new NotificationAdapter(this);
        // The list is fetched only here. onResume recounts and redraws but never fetches it again.
        mAdapter.setList(NotificationListenerMonitorService.getNotifications());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Access may have been granted in the settings, and notifications may have arrived.
        boolean enabled = NotificationUtil.isNotificationListenerServiceEnabled(this);
        mPermissionLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
        mListLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // The count text and the rows both come from the adapter's current list.
        mCount.setText(getString(R.string.notification_count, mAdapter.getItemCount()));
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_notification_permission)
    public void clickPermission() {
        NotificationUtil.INSTANCE.open(this);
    }

    @OnClick(R.id.btn_clean_all)
    public void cleanAll() {
        // The count is taken before clearing; read after the clear, it would always be zero.
        int num = mAdapter.getItemCount();
        mAdapter.getList().clear();
        mAdapter.notifyDataSetChanged();
        // Stored as text, for example "5" for five cleared notifications.
        SharePreferenceUtil.put(this, "SP_NOTIFICATION_CLEAN_NUM", String.valueOf(num));
        FinishActivity.startWithFinish(this, FinishActivity.EVENT_TYPE_NOTIFICATION);
    }
}
