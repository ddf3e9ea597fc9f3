/*
 * Deep junk clean screen. It copies the junk categories from MainFragment's static list, sums
 * their sizes into the total, and reuses the TikTok layout and adapter to show one row per
 * category. Tapping clear hides the button, switches the rows to their spinning state and passes
 * the list to FileRubbish.clean. Its progress callback counts the total down; its result callback
 * stores the clean time, posts event 1014 and opens the finish screen. While isCleaning is set,
 * back and the toolbar icon show the persuade dialog.
 */
package com.anythink.net.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anythink.net.R;
import com.anythink.net.adapter.TikTokAdapter;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.fragment.MainFragment;
import com.anythink.net.model.RubbishUiModel;
import com.anythink.net.model.TikTokUIModel;
import com.anythink.net.utils.SharePreferenceUtil;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.file.FileRubbish;
import com.anythink.net.utils.file.FileUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the junk categories of the last home scan with their sizes and cleans them.
 */
public class RubbishActivity extends BaseActivity {

    @BindView(R.id.lrv_linear)
    RecyclerView mRecyclerView;
    @BindView(R.id.total_size)
    TextView mTotalSize;
    @BindView(R.id.total_unit)
    TextView mTotalUnit;
    @BindView(R.id.btn_clear)
    Button mClearButton;

    /**
     * A snapshot taken when the activity is constructed. Later changes to MainFragment.mArrayList
     * are not seen here, though the model objects themselves are shared.
     */
    private final ArrayList<RubbishUiModel> mRubbishList = new ArrayList<>(MainFragment.mArrayList);
    /**
     * Rebuilt on each showList call and handed to the adapter.
     */
    private final ArrayList<TikTokUIModel> mRows = new ArrayList<>();
    private TikTokAdapter mAdapter;
    /**
     * The sum of all category sizes. The progress callback subtracts the cleaned amount from it
     * for display.
     */
    private long mTotal = 0;
    /**
     * True from the clear tap until the result arrives; it decides whether back and the toolbar
     * icon may leave.
     */
    private boolean isCleaning = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, RubbishActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiktok;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.rubbish_title));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TikTokAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // mTotal starts at 0 and is summed only here, so attachActivity must not run twice on the
        // same instance.
        for (RubbishUiModel model : mRubbishList) {
            mTotal += model.getSize();
        }
        // Status 1 shows the sizes at first; cleanClick redraws the same rows with status 0.
        showList(1);
        showTotal(mTotal);
        mClearButton.setVisibility(View.VISIBLE);
    }

    /**
     * One row per category: status 0 spins while it is cleaned, 1 shows its size.
     */
    private void showList(int status) {
        mRows.clear();
        for (RubbishUiModel model : mRubbishList) {
            TikTokUIModel row = new TikTokUIModel();
            row.setText(model.getName());
            // formatFileSize joins number and unit with '-'. The rows show them with a space, so a
            // value like "12.5-MB" becomes "12.5 MB".
            row.setSize(FileUtil.formatFileSize(model.getSize()).replace("-", " "));
            row.setStatus(status);
            mRows.add(row);
        }
        mAdapter.setList(mRows);
    }

    private void showTotal(long size) {
        String total = FileUtil.formatFileSize(size);
        // This relies on the formatted text containing a '-'; without one, index [1] throws.
        mTotalSize.setText(total.split("-")[0]);
        mTotalUnit.setText(total.split("-")[1]);
    }

    @OnClick(R.id.btn_clear)
    void cleanClick() {
        isCleaning = true;
        mClearButton.setVisibility(View.GONE);
        showList(0);
        // The list the rows were built from is the list that gets cleaned, so the rows and the
        // work stay in step.
        FileRubbish.clean(mRubbishList, new FileRubbish.CallBack() {
            @Override
            public void progress(long cleaned) {
                // cleaned is treated as a running total: a total of 500 with 200 cleaned so far
                // shows 300.
                showTotal(mTotal - cleaned);
            }

            @Override
            public void result(long cleaned) {
                isCleaning = false;
                // Records this clean's time in epoch milliseconds under SP_CACHE_30_MINUTE.
                SharePreferenceUtil.put(RubbishActivity.this, "SP_CACHE_30_MINUTE", System.currentTimeMillis());
                // Posted before the finish screen opens, with an empty pair as payload.
                EventBus.getDefault().post(new EventBusMessage<>(1014, new Pair<>("", "")));
                FinishActivity.startWithFinish(RubbishActivity.this, FinishActivity.EVENT_DEEP_CLEAN);
            }
        });
    }

    @Override
    protected void onToolbarClick() {
        // Leaving is blocked only while a clean is in progress; before the tap and after the
        // result, normal navigation applies.
        if (isCleaning) {
            showPersuadeDialog();
        } else {
            super.onToolbarClick();
        }
    }

    @Override
    public void onBackPressed() {
        if (isCleaning) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Any open persuade dialog is dismissed before the window is torn down.
        dismissPersuadeDialog();
        super.onDestroy();
    }
}
