/*
 * Scans for cached files under the package chosen in FileTikTok, shows live progress, then lists
 * three reclaimable sizes and offers a clear button. attachActivity fills mArrayList with
 * zero-size placeholder rows and starts FileTikTok.scanner. While the scan runs, EventBus
 * type-1010 messages update the running total and the current file name; these arrive only between
 * onStart and onStop. The scanner callback builds the final rows, swaps them into the list on the
 * main thread, stores and tracks the total, then posts SCAN_FINISH so scanFinish can show the
 * total, hide the progress line, reveal the clear button and refresh the list. Until the button
 * shows, back and toolbar taps open the persuade dialog. Once it shows, the button leads to a
 * clean-animation or finish page depending on the displayed total.
 */
package com.anythink.net.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.anythink.net.bi.track.function.FunctionEventModel;
import com.anythink.net.model.TikTokUIModel;
import com.anythink.net.uicomponent.utils.UIUtils;
import com.anythink.net.utils.SharePreferenceUtil;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.file.FileTikTok;
import com.anythink.net.utils.file.FileUtil;
import com.anythink.net.views.recycleview.LRecyclerView;
import com.anythink.net.views.recycleview.decoration.LinearHeaderFooterItemDecoration;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TikTokActivity extends BaseActivity {


    @BindView(R.id.lrv_linear)
    LRecyclerView mRecyclerView;
    /**
     * Built in attachActivity and given mArrayList, the list that is later cleared and refilled in
     * place.
     */
    TikTokAdapter mCleanAdapter;
    @BindView(R.id.total_unit)
    TextView mTotalUnit;
    @BindView(R.id.total_size)
    TextView mTotalSize;
    @BindView(R.id.ui_tiktok_file)
    TextView mUIFile;
    @BindView(R.id.btn_clear)
    Button mClearButton;
    /**
     * Filled with placeholders first, then cleared and refilled with scan rows; it is never
     * replaced by another list object.
     */
    private ArrayList<TikTokUIModel> mArrayList = new ArrayList<>();
    /**
     * Labels in row order: cache, short-video cache, short-video files. Index i pairs with
     * mSizes[i].
     */
    private String[] statusText;
    /**
     * Three byte counts from the scan, in statusText order, all zero until the callback runs.
     */
    private long[] mSizes = new long[3];

    public static void start(Context context) {
        // Sets the static package choice before the activity exists, so it is in place when
        // attachActivity starts the scan.
        FileTikTok.sPackage = FileTikTok.TIK_TOK;
        Intent intent = new Intent(context, TikTokActivity.class);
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
        setToolbarTitle(getString(R.string.tiktok_title));
        mRecyclerView = findViewById(R.id.lrv_linear);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecoration(this, RecyclerView.VERTICAL, new int[]{1, 1}));

        mCleanAdapter = new TikTokAdapter(this);

        // Must be set before initNullList and the scanner callback run, since both loop over its
        // length.
        statusText = new String[]{getResources().getString(R.string.tiktok_clean_cache), getResources().getString(R.string.tiktok_clean_short_video_cache), getResources().getString(R.string.tiktok_clean_short_video_file)};
        initNullList();
        mCleanAdapter.setList(mArrayList);
        mRecyclerView.setAdapter(mCleanAdapter);

        // The progress line is shown during the scan; scanFinish hides it again.
        mUIFile.setVisibility(View.VISIBLE);

        FileTikTok.scanner(new FileTikTok.CallBack() {
            @Override
            public void result(long... sizes) {
                // The rows are built here and swapped into the adapter's list on the main thread.
                ArrayList<TikTokUIModel> rows = new ArrayList<>();
                // sizes[0] is not read. Entries 1..3 map in order to the three statusText rows. An
                // empty one stays zero, so nothing found leads to the nothing-to-clean page.
                mSizes[0] = sizes[1];
                mSizes[1] = sizes[2];
                mSizes[2] = sizes[3];
                for (int i = 0; i < statusText.length; i++) {
                    TikTokUIModel tikTokUIModel = new TikTokUIModel();
                    tikTokUIModel.setText(statusText[i]);
                    // formatFileSize separates the number and unit with "-", as the splits below
                    // rely on. Rows replace it with a space, so a value like "12.3-MB" reads "12.3
                    // MB".
                    tikTokUIModel.setSize(FileUtil.formatFileSize(mSizes[i]).replace("-", " "));
                    // Status 1 marks a scanned row, while the placeholders use 0.
                    tikTokUIModel.setStatus(1);
                    rows.add(tikTokUIModel);
                }
                // This runnable and the SCAN_FINISH message below both go to the main looper in
                // posting order. As a result, the list holds the new rows before scanFinish
                // refreshes it.
                runOnUiThread(() -> {
                    mArrayList.clear();
                    mArrayList.addAll(rows);
                });
                String totalText = FileUtil.formatFileSize(mSizes[0] + mSizes[1] + mSizes[2]);
                // Reports 1 when anything was found and 0 when the total is zero.
                FunctionEventModel.track(TikTokActivity.this, mSizes[0] + mSizes[1] + mSizes[2] > 0 ? 1 : 0);
                long tiktokSize = mSizes[0] + mSizes[1] + mSizes[2];
                // The total in bytes is saved under the "SP_TIK_TOK_SIZE" preference key.
                SharePreferenceUtil.put(TikTokActivity.this, "SP_TIK_TOK_SIZE", tiktokSize);
                Message message = new Message();
                message.what = SCAN_FINISH;
                // The formatted total travels in msg.obj and is split into number and unit in
                // scanFinish.
                message.obj = totalText;
                handler.sendMessage(message);
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage messageEvent) {
        // Type 1010 carries progress as a Pair of the current file and the running size. It is
        // ignored while FileTikTok.idle is set.
        if (messageEvent.getType() == 1010) {
            if (FileTikTok.idle) {
                return;
            }

            Pair<File, Long> result = messageEvent.getMessage();
            String scanSize = FileUtil.formatFileSize(result.second);
            // Splits the "number-unit" text into the two views, which relies on the "-" separator
            // being present.
            mTotalSize.setText(scanSize.split("-")[0]);
            mTotalUnit.setText(scanSize.split("-")[1]);
            // The prefix means "scanning:" and is followed by the current file's name.
            mUIFile.setText("正在扫描：" + result.first.getName());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits progress updates to the time
        // the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // The scan runs on while the screen is stopped, so its result is shown on return.
        FileTikTok.stop();
        super.onDestroy();
    }

    /**
     * 默认状态，扫描完成前显示
     */
    private void initNullList() {
        for (int i = 0; i < statusText.length; i++) {
            TikTokUIModel tikTokUIModel = new TikTokUIModel();
            tikTokUIModel.setText(statusText[i]);
            tikTokUIModel.setSize("0 B");
            tikTokUIModel.setStatus(0);
            mArrayList.add(tikTokUIModel);
        }
    }

    /**
     * Message code that ties the scanner's result to handleMessage; any other what value is
     * ignored.
     */
    private int SCAN_FINISH = 1102;

    /**
     * A no-argument Handler binds to the looper of the thread constructing the activity, which is
     * the main thread, so scanFinish may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SCAN_FINISH) scanFinish(msg);
        }
    };

    private void scanFinish(Message msg) {
        String totalText = (String) msg.obj;
        // Uses the same "-" split as the progress display.
        mTotalSize.setText(totalText.split("-")[0]);
        mTotalUnit.setText(totalText.split("-")[1]);
        mUIFile.setVisibility(View.INVISIBLE);
        if (mArrayList != null && mArrayList.size() > 0) {
            mClearButton.setVisibility(View.VISIBLE);
            // Closes a persuade dialog opened during the scan, since leaving is now allowed.
            dismissPersuadeDialog();
            // Refreshes through LRecyclerView so the swapped-in rows appear.
            mRecyclerView.notifyDataSetChanged();
        }

    }


    @Override
    protected void onToolbarClick() {
        // A hidden clear button means the scan is still running, so the user is asked to stay.
        if (!UIUtils.isViewVisible(mClearButton)) {
            showPersuadeDialog();
        } else {
            super.onToolbarClick();
        }
    }

    @Override
    public void onBackPressed() {
        if (!UIUtils.isViewVisible(mClearButton)) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_clear)
    void clearClick() {

        // Decides from the displayed number: "0.0" or "0" means there is nothing to clean, and
        // anything else goes to the animation page.
        String total = mTotalSize.getText().toString();
        if ("0.0".equals(total) || "0".equals(total)) {
            intentToFinish();
        } else {
            intentToClean();
        }
    }

    private void intentToFinish() {
        // Both targets replace this screen, and finish keeps it off the back stack.
        startActivity(new Intent(this, TikTokFinishActivity.class));
        finish();
    }

    private void intentToClean() {
        startActivity(new Intent(this, TikTokAnimationActivity.class));
        finish();
    }
}
