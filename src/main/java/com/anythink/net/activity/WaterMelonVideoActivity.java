/*
 * Scans for watermelon cache files and shows the sizes it finds before the user goes on to
 * cleaning. start opens the screen only if the last clean was 30 or more minutes ago.
 * attachActivity fills the list with zero-size placeholder rows and starts FileWaterMelon.scanner.
 * EventBus progress events update the header while the scan runs. The scan callback fills mSizes,
 * builds the result rows and posts a SCAN_FINISH message, and scanFinish then shows the total and
 * the clear button. Until that button is visible, back and toolbar presses open the persuade
 * dialog instead of leaving.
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
import com.anythink.net.utils.file.FileUtil;
import com.anythink.net.utils.file.FileWaterMelon;
import com.anythink.net.views.recycleview.LRecyclerView;
import com.anythink.net.views.recycleview.decoration.LinearHeaderFooterItemDecoration;
import com.library.utils.FAdsPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaterMelonVideoActivity extends BaseActivity {

    @BindView(R.id.total_size)
    TextView mTotalSize;

    @BindView(R.id.total_unit)
    TextView mTotalUnit;

    @BindView(R.id.btn_clear)
    Button mClearButton;

    @BindView(R.id.ui_tiktok_file)
    TextView mUIFile;

    @BindView(R.id.lrv_linear)
    LRecyclerView mRecyclerView;

    TikTokAdapter mCleanAdapter;

    private ArrayList<TikTokUIModel> mArrayList = new ArrayList<>();
    /**
     * Row labels for cache, video cache and other, filled in attachActivity. Their order sets the
     * order of mSizes and of the list rows.
     */
    private String[] statusText;

    /**
     * Byte totals per row, in statusText order, written by the scan callback. Their sum feeds the
     * header, the stored size and the extra passed to the animation screen.
     */
    private long[] mSizes = new long[3]; // 列表数据

    /**
     * The what value that routes the scan-result message to scanFinish.
     */
    private int SCAN_FINISH = 1103;

    public static void start(Context context) {

        // Reads the time of the last clean, which intentToClean stores. The 0L default makes a
        // first run count as long past. For example, a clean 20 minutes ago is under 30, so the
        // finish page opens and the flag is set to true; at 30 minutes or more this screen opens
        // and the flag is set to false.
        long lastCleanTime = (Long) SharePreferenceUtil.get(context, "SP_WATER_MELON_30_MINUTE", 0L);
        if ((System.currentTimeMillis() - lastCleanTime) >= TimeUnit.MINUTES.toMillis(30)) {
            FAdsPreference.pushBoolean("SP_WATER_MELON_30_MINUTE_FLAG",false);
            Intent intent = new Intent(context, WaterMelonVideoActivity.class);
            // NEW_TASK lets start be called from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            FAdsPreference.pushBoolean("SP_WATER_MELON_30_MINUTE_FLAG",true);
            FinishActivity.start(context, FinishActivity.EVENT_TYPE_WATER_MELON);
        }

    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.water_melon_title));

        mRecyclerView = findViewById(R.id.lrv_linear);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL); //设置为垂直布局，这也是默认的
        mRecyclerView.setLayoutManager(layoutManager); //设置布局管理器
        mRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecoration(this, LinearLayoutManager.VERTICAL, new int[]{1, 1}));
        mCleanAdapter = new TikTokAdapter(this);
        statusText = new String[]{
                getResources().getString(R.string.water_melon_cache),
                getResources().getString(R.string.water_melon_video_cache),
                getResources().getString(R.string.water_melon_other)};
        // Shows the rows with status 0 and "0 B" until the scan callback replaces them.
        initNullList();
        mCleanAdapter.setList(mArrayList);
        mRecyclerView.setAdapter(mCleanAdapter);

        // The current-file line is visible while scanning and is hidden again in scanFinish.
        mUIFile.setVisibility(View.VISIBLE);

        FileWaterMelon.scanner(new FileWaterMelon.CallBack() {
            @Override
            public void result(long... sizes) {

                // Placeholders are replaced by result rows in the same order as statusText, on the
                // main thread, where the adapter reads the list.
                ArrayList<TikTokUIModel> rows = new ArrayList<>();

                // sizes[0] is not read; sizes[1..3] map to mSizes[0..2] in statusText order. An
                // empty bucket stays zero, so nothing found leads to the nothing-to-clean page.
                mSizes[0] = sizes[1];//缓存大小
                mSizes[1] = sizes[2];//视频大小
                mSizes[2] = sizes[3];//其他大小


                for (int i = 0; i < statusText.length; i++) {

                    TikTokUIModel tikTokUIModel = new TikTokUIModel();

                    tikTokUIModel.setText(statusText[i]);//标签名字

                    // The formatter separates the number and the unit with '-', which becomes a
                    // space in the row text.
                    tikTokUIModel.setSize(FileUtil.formatFileSize(mSizes[i]).replace("-", " "));//设置大小单位

                    // Status 1 marks a scanned row, as opposed to 0 for the placeholders.
                    tikTokUIModel.setStatus(1);//设置旋转状态

                    rows.add(tikTokUIModel);
                }
                // This is posted before the finish message. Both run on the main looper in that
                // order, so the list is already swapped when scanFinish refreshes the view.
                runOnUiThread(() -> {
                    mArrayList.clear();
                    mArrayList.addAll(rows);
                });

                String totalText = FileUtil.formatFileSize(mSizes[0] + mSizes[1] + mSizes[2]);

                // Reports 1 when any bytes were found and 0 otherwise.
                FunctionEventModel.track(WaterMelonVideoActivity.this, mSizes[0] + mSizes[1] + mSizes[2] > 0 ? 1 : 0);

                long totalSize = mSizes[0] + mSizes[1] + mSizes[2];
                // Stores the raw byte total, not the formatted text.
                SharePreferenceUtil.put(WaterMelonVideoActivity.this, "SP_TIK_TOK_SIZE", totalSize);
                Message message = new Message();
                message.what = SCAN_FINISH;
                message.obj = totalText;
                // Hands the formatted total to the main thread through the handler, which was
                // built on the thread that created the activity.
                handler.sendMessage(message);
            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage messageEvent) {

        // 扫描进度
        if (messageEvent.getType() == 1018) {

            // Progress events are dropped while FileWaterMelon.idle is true.
            if (FileWaterMelon.idle) {
                return;
            }

            //两个参数
            Pair<File, Long> pair = messageEvent.getMessage();

            // Each progress event carries the file being scanned and a running size. The size text
            // is split at '-' into the number and the unit.
            String scanSize = FileUtil.formatFileSize(pair.second);
            mTotalSize.setText(scanSize.split("-")[0]);
            mTotalUnit.setText(scanSize.split("-")[1]);

            File file = pair.first;
            mUIFile.setText("正在扫描：" + file.getName());
        }
    }

    /**
     * Runs on the looper of the thread that created the activity, so scanFinish can touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == SCAN_FINISH) {

                scanFinish(msg);

            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // The subscription lasts only while the screen is started, so progress events sent while
        // it is stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // The scan runs on while the screen is stopped, so its result is shown on return;
        // attachActivity is where it is started.
        FileWaterMelon.stop();
        super.onDestroy();
    }

    private void initNullList() {
        for (int i = 0; i < statusText.length; i++) {

            TikTokUIModel tikTokUIModel = new TikTokUIModel();

            tikTokUIModel.setText(statusText[i]);//标签名字

            tikTokUIModel.setSize("0 B");//设置大小单位

            tikTokUIModel.setStatus(0);//设置旋转状态

            mArrayList.add(tikTokUIModel);
        }

    }

    private void scanFinish(Message msg) {

        String totalText = (String) msg.obj;

        // Index 0 is the number and index 1 is the unit, so the formatted total must contain '-'.
        mTotalSize.setText(totalText.split("-")[0]);
        mTotalUnit.setText(totalText.split("-")[1]);
        mUIFile.setVisibility(View.INVISIBLE);


        // The list holds statusText.length rows from initNullList onward, so this return is
        // reached only when there are no labels.
        if (mArrayList == null || mArrayList.size() <= 0) {
            return;
        }

        // Once the clear button is visible, back and toolbar presses leave the screen instead of
        // opening the persuade dialog.
        mClearButton.setVisibility(View.VISIBLE);

        dismissPersuadeDialog();

        //刷新
        mRecyclerView.notifyDataSetChanged();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_watermelon;
    }


    @Override
    protected void onToolbarClick() {
        // Until the scan has finished and the clear button is visible, leaving is intercepted with
        // the persuade dialog.
        if (!UIUtils.isViewVisible(mClearButton)) {
            showPersuadeDialog();
            return;
        }
        super.onToolbarClick();
    }

    @Override
    public void onBackPressed() {
        if (!UIUtils.isViewVisible(mClearButton)) {
            showPersuadeDialog();
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R.id.btn_clear)
    void clearClick() {

        String total = mTotalSize.getText().toString();

        // Compares the header's number text. A total shown as 0 or 0.0 leads to the finish page;
        // any other value, such as 12.5, leads to the clean animation.
        if ("0.0".equals(total) || "0".equals(total)) {
            intentToFinish();
        } else {
            intentToClean();
        }

    }

    private void intentToFinish() {
        startActivity(new Intent(this, TikTokFinishActivity.class));
        finish();
    }

    private void intentToClean() {

        // Starts the 30-minute window that start checks before it opens this screen again.
        SharePreferenceUtil.put(this, "SP_WATER_MELON_30_MINUTE", System.currentTimeMillis());

        Intent intent = new Intent(this, WaterMelonAnimationActivity.class);
        // Passes the raw byte sum of all three rows, not the formatted header text.
        intent.putExtra("size", mSizes[0] + mSizes[1] + mSizes[2]);
        startActivity(intent);
        finish();
    }
}
