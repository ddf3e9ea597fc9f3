/*
 * Lists the apps returned by AppListUtil.getMore4weekUsedList with per-item and select-all
 * checkboxes, and opens the system uninstall screen for each selected app. attachFragment loads
 * the list on a background thread and passes it through handler, which builds the adapter and item
 * click listener on the handler's thread. EventBus events filter the shown list by name prefix
 * (type 1009) or drop apps that are no longer installed (type 1012). allList keeps the loaded list
 * for searching, while selection, uninstall and the total count all work on the adapter's list.
 * Events arrive only between onStart and onStop.
 */
package com.anythink.net.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.anythink.net.R;
import com.anythink.net.adapter.More4weekAdapter;
import com.anythink.net.base.BaseFragment;
import com.anythink.net.bi.track.page.PageClickType;
import com.anythink.net.bi.track.page.PageTrackUtils;
import com.anythink.net.model.AppFileModel;
import com.anythink.net.utils.AppListUtil;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.views.recycleview.LRecyclerView;
import com.anythink.net.views.recycleview.OnItemClickListener;
import com.anythink.net.views.recycleview.decoration.LinearHeaderFooterItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class More4weekFragment extends BaseFragment {
    @BindView(R.id.tv_no)
    TextView mNoApp;
    @BindView(R.id.ll_layout)
    LinearLayout mLayout;
    @BindView(R.id.lrv_app)
    LRecyclerView mRecyclerView;
    More4weekAdapter mAdapter;
    @BindView(R.id.tv_total)
    TextView mTotalApp;
    @BindView(R.id.iv_all)
    ImageView mICheckBox;
    /**
     * The full loaded list; search filters from it, and type 1012 removes uninstalled apps from
     * it.
     */
    List<AppFileModel> allList = new ArrayList<>();
    /**
     * Reused for each search: cleared, refilled, then handed to the adapter.
     */
    List<AppFileModel> searchList = new ArrayList<>();
    /**
     * Set to the adapter's current list when uninstall runs, then walked by the type 1012 handler.
     */
    List<AppFileModel> uninstallList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allapp;
    }

    @Override
    protected void attachFragment() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, new int[]{1, 1}));

        // The loading indicator stays until handleMessage receives code 1.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; only the message sent back through handler touches
                // views.
                ArrayList<AppFileModel> list = AppListUtil.getMore4weekUsedList(getActivity());
                Message message = new Message();
                message.what = 1;
                message.obj = list;
                handler.sendMessage(message);
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The fragment was detached while the list was loading.
                    if (getActivity() == null) {
                        return;
                    }
                    hideLoading();
                    List list = (List) msg.obj;
                    // The adapter and click listener are created only for a non-empty result;
                    // otherwise the empty-state text replaces the list layout.
                    if (list != null && list.size() > 0) {
                        allList = list;
                        mAdapter = new More4weekAdapter();
                        mAdapter.setList(list);
                        mRecyclerView.setAdapter(mAdapter);
                        mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                List<AppFileModel> shownList = mAdapter.getList();
                                if (shownList != null && shownList.size() > 0) {
                                    // Flips the tapped item, then recomputes selectAll so the
                                    // header checkbox follows. For example, with three items where
                                    // two are selected, tapping the third makes isAll true and
                                    // shows the selected icon.
                                    boolean selected = shownList.get(position).isSelect();
                                    shownList.get(position).setSelect(!selected);
                                    mRecyclerView.notifyDataSetChanged();
                                    selectAll = isAll();
                                    mICheckBox.setImageResource(selectAll ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
                                }
                            }
                        });
                        mTotalApp.setText(list.size() + getString(R.string.app_manager_num));
                        mLayout.setVisibility(View.VISIBLE);
                        mNoApp.setVisibility(View.GONE);
                    } else {
                        mLayout.setVisibility(View.GONE);
                        mNoApp.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * True only when the adapter's list is non-empty and every item is selected; a null or empty
     * list gives false.
     */
    private boolean isAll() {
        List<AppFileModel> list = mAdapter.getList();
        if (list != null && list.size() > 0) {
            for (AppFileModel model : list) {
                if (!model.isSelect()) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Toggled by the top row; single-item taps set it to whether every item is selected.
     */
    boolean selectAll = false;

    @OnClick(R.id.rl_top)
    public void selectClick() {
        List<AppFileModel> list = mAdapter.getList();
        if (list != null && list.size() > 0) {
            selectAll = !selectAll;
            mICheckBox.setImageResource(selectAll ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
            for (AppFileModel model : list) {
                model.setSelect(selectAll);
                mRecyclerView.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.uninstall)
    public void uninstall() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), "应用管理的卸载按钮");
        uninstallList = mAdapter.getList();
        if (uninstallList != null && uninstallList.size() > 0) {
            for (AppFileModel model : uninstallList) {
                if (model.isSelect()) {
                    try {
                        Uri uri = Uri.fromParts("package", model.getPkg(), null);
                        Intent intent = new Intent(Intent.ACTION_DELETE, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage messageEvent) {
        if (messageEvent.getType() == 1009) {
            Pair pair = (Pair) messageEvent.getMessage();
            // The pair holds a page index and the search text; only page 0 belongs to this list.
            int page = (int) pair.first;
            String content = (String) pair.second;
            if (page != 0) {
                return;
            }
            searchList.clear();
            // If allList is empty, searchList stays cleared and the adapter is left untouched.
            if (allList != null && allList.size() > 0) {
                for (int i = 0; i < allList.size(); i++) {
                    AppFileModel model = allList.get(i);
                    String title = model.getName();
                    // Case-sensitive prefix match on the app name: "Ca" matches "Camera" but not
                    // "camera", and empty text matches every app.
                    if (title.startsWith(content)) {
                        searchList.add(model);
                    }
                }
                mAdapter.setList(searchList);
                mAdapter.notifyDataSetChanged();
                mRecyclerView.notifyDataSetChanged();
                mTotalApp.setText(searchList.size() + getString(R.string.app_manager_num));
            }
        }

        if (messageEvent.getType() == 1012) {
            // Proceeds only after uninstall has set a non-empty list.
            if (uninstallList.size() == 0) {
                return;
            }

            for (int i = 0; i < uninstallList.size(); i++) {
                AppFileModel model = uninstallList.get(i);
                if (model.isSelect()) {
                    // Checks each selected app against the package manager and drops those whose
                    // package can no longer be found.
                    if (isUninstallApp(getActivity(), model.getPkg())) {
                        uninstallList.remove(model);//卸载成功了，从列表中移除数据
                        allList.remove(model);
                        // Steps back after a removal so the next item, which shifted into index i,
                        // is not skipped. For [A, B] with A removed at i = 0, i becomes -1 and the
                        // loop then reads B at index 0.
                        i--;
                    }
                }
            }

            mAdapter.setList(uninstallList);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.notifyDataSetChanged();
            mTotalApp.setText(uninstallList.size() + getString(R.string.app_manager_num));
        }
    }

    /**
     * Returns true when getApplicationInfo throws NameNotFoundException, meaning the package is
     * not installed, and false when the package is found.
     */
    private boolean isUninstallApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            if (info != null) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events sent while the fragment is stopped are
        // not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
