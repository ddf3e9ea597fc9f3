/*
 * Lists running apps and lets the user select them before going to the battery animation.
 * attachActivity shows a loader and starts a worker thread that calls AppListUtil.getRunAppList.
 * The result is sent to the handler as message 1, which builds the adapter on the UI thread, or
 * shows the no-app text when the list is null or empty. Item clicks and the header checkbox share
 * the selectAll flag. uninstall copies the selected items, stores a timestamp and opens
 * BatteryAnimationActivity.
 */
package com.anythink.net.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.anythink.net.R;
import com.anythink.net.adapter.BatteryAppListAdapter;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.bi.track.page.PageClickType;
import com.anythink.net.bi.track.page.PageTrackUtils;
import com.anythink.net.model.AppFileModel;
import com.anythink.net.utils.AppListUtil;
import com.anythink.net.utils.SharePreferenceUtil;
import com.anythink.net.views.recycleview.LRecyclerView;
import com.anythink.net.views.recycleview.OnItemClickListener;
import com.anythink.net.views.recycleview.decoration.LinearHeaderFooterItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BatteryAppListActivity extends BaseActivity {

    @BindView(R.id.ll_layout)
    LinearLayout mLayout;
    @BindView(R.id.tv_no)
    TextView mNoApp;
    @BindView(R.id.tv_total)
    TextView mTotalApp;
    @BindView(R.id.lrv_app)
    LRecyclerView mRecyclerView;
    @BindView(R.id.iv_all)
    ImageView mICheckBox;

    BatteryAppListAdapter mAdapter;
    List<AppFileModel> allList = new ArrayList<AppFileModel>();
    List<AppFileModel> uninstallList = new ArrayList<AppFileModel>();
    /**
     * Starts as true, so the first header click clears every item rather than selecting them.
     */
    boolean selectAll = true;

    /**
     * The handler is created with the default constructor as this activity is built, so it uses
     * that thread's Looper and handleMessage updates views there.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The worker thread sends only this code.
            if (msg.what == 1) {
                hideLoading();
                List<AppFileModel> list = (List<AppFileModel>) msg.obj;
                if (list != null && list.size() > 0) {
                    // allList and the adapter get the same list object, so selection changes made
                    // through the adapter also show in allList.
                    allList = list;
                    mAdapter = new BatteryAppListAdapter();
                    mAdapter.setList(list);
                    mRecyclerView.setAdapter(mAdapter);

                    mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            List<AppFileModel> list = mAdapter.getList();
                            if (list != null && list.size() > 0) {
                                // position indexes the adapter's list directly; the click flips
                                // that item's selection.
                                boolean isSelect = list.get(position).isSelect();
                                list.get(position).setSelect(!isSelect);
                                mRecyclerView.notifyDataSetChanged();

                                // After each toggle, the header checkbox shows selected only when
                                // every item is selected, and its next click turns that over.
                                selectAll = isAll();
                                mICheckBox.setImageResource(selectAll ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
                            }
                        }
                    });

                    // The count covers every item returned, whatever its selection.
                    mTotalApp.setText("已为您查找到"+list.size()+"个应用正在偷偷耗电");
                    mLayout.setVisibility(View.VISIBLE);
                    mNoApp.setVisibility(View.GONE);
                } else {
                    mLayout.setVisibility(View.GONE);
                    mNoApp.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.battery_opt_title));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecoration(this, LinearLayoutManager.VERTICAL, new int[]{1, 1}));

        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The app list is read off the main thread and returned only through the handler,
                // which is where views are touched.
                List<AppFileModel> list = AppListUtil.getRunAppList(BatteryAppListActivity.this);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = list;
                handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_app;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BatteryAppListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * An empty or null list counts as not all selected.
     */
    private boolean isAll() {
        List<AppFileModel> list = mAdapter.getList();
        if (list != null && list.size() > 0) {
            for (AppFileModel appFileModel : list) {
                if (!appFileModel.isSelect()) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @OnClick(R.id.rl_top)
    public void selectClick() {
        List<AppFileModel> list = mAdapter.getList();
        if (list != null && list.size() > 0) {
            // Example: selectAll is true and the header is clicked, so the flag turns false, the
            // icon shows unchecked and every item is deselected; the next click selects them all.
            selectAll = !selectAll;
            mICheckBox.setImageResource(selectAll ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
            for (AppFileModel appFileModel : list) {
                appFileModel.setSelect(selectAll);
                mRecyclerView.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.uninstall)
    public void uninstall() {
        // Returns before the background load has built the adapter.
        if (mAdapter == null) {
            return;
        }
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), "超期省电批量处理按钮");
        List<AppFileModel> list = mAdapter.getList();
        // The list is cleared first so items selected on an earlier click are not kept.
        uninstallList.clear();

        if (list != null && list.size() > 0) {
            for (AppFileModel appFileModel : list) {
                if (appFileModel.isSelect()) {
                    uninstallList.add(appFileModel);
                }
            }
        }
        // The current time in milliseconds is stored under SP_BATTERY_30_MINUTE.
        SharePreferenceUtil.put(this, "SP_BATTERY_30_MINUTE", System.currentTimeMillis());
        BatteryAnimationActivity.start(this);
        // finish closes this list, so back from the animation does not return here.
        finish();
    }
}
