/*
 * Base screen that scans one IM app's cached files and deletes them. attachActivity registers for
 * EventBus messages, and init then has the subclass set imManager, starts the scan with a looping
 * animation and attaches the list adapter. Progress arrives on the main thread as numbered message
 * types: category events each add a list row, size events rewrite the total labels, and the
 * finished event shows the clear button. The clear button deletes through imManager behind a
 * loading view and an interstitial. While the animation shows, back and toolbar clicks open a
 * persuade dialog instead.
 */
package com.anythink.net.activity.im;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;
import com.anythink.net.adapter.DeepCleanAdapter;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.manager.ImManager;
import com.anythink.net.model.DeepCleanUiModel;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.file.FileUtil;
import com.library.ads.FAdsInterstitial;
import com.library.ads.FAdsInterstitialListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class IMScanActivity extends BaseActivity {

    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.deep_clean_list)
    RecyclerView deepCleanList;
    @BindView(R.id.total_size)
    TextView totalSize;
    @BindView(R.id.total_unit)
    TextView totalUnit;
    @BindView(R.id.scanning_text)
    TextView scanningText;
    @BindView(R.id.cache_size_text)
    TextView assuredSize;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.clean_animation_view)
    LottieAnimationView cleanAnimationView;
    @BindView(R.id.clean_animation_text)
    TextView cleanAnimationText;

    @BindView(R.id.deep_clean_title)
    TextView deepCleanTitle;

    /**
     * Rows shown by the adapter; updateUI appends to this list and notifies only the new index, so
     * it is changed only on the main thread.
     */
    List<DeepCleanUiModel> deepCleanUiModels = new ArrayList<>();

    /**
     * Set by the subclass in setupImManager; it holds the running clean total that the size labels
     * and deletions read and update.
     */
    protected ImManager imManager;

    private DeepCleanAdapter deepCleanAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_scan;
    }

    @Override
    protected void attachActivity() {

        // Registering before init lets the messages from the scan that init starts reach this
        // activity.
        EventBus.getDefault().register(this);
        showToolbarIcon();
        init();
    }

    private void init() {
        // setupImManager must assign imManager before scan uses it, or scan fails on a null
        // reference.
        setupImManager();
        scan();

        // The adapter is attached after the scan starts. Rows are added in runnables posted to the
        // list, which run on the main thread after this method returns, so the adapter exists by
        // then.
        deepCleanList.setLayoutManager(new LinearLayoutManager(this));
        deepCleanAdapter = new DeepCleanAdapter(this, deepCleanUiModels);
        deepCleanList.setAdapter(deepCleanAdapter);
    }

    private void scan() {
        btnClear.setVisibility(View.GONE);
        cleanAnimationText.setVisibility(View.VISIBLE);
        cleanAnimationView.setVisibility(View.VISIBLE);
        // The animation loops until the scan-finished message hides it and cancels it.
        cleanAnimationView.setRepeatCount(Integer.MAX_VALUE);
        imManager.scan();
    }

    private void updateUI(long size, File file, String msg) {

        // Refreshes the total from imManager, then appends one row (with a null path when there is
        // no file) and notifies an insert at the last index.
        deepCleanList.post(() -> {
            updateTotalSize();
            deepCleanUiModels.add(new DeepCleanUiModel(file == null ? null : file.getAbsolutePath(), msg, size));
            deepCleanAdapter.notifyItemInserted(deepCleanUiModels.size() - 1);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScan(EventBusMessage message) {
        // EventBus matches subscribers by the class EventBusMessage, not by its type arguments, so
        // this method and the two below receive every message. Each one acts only on its own type
        // codes and ignores the rest.
        switch (message.getType()) {
            // scan finished
            case 4011:
                Pair imScanDoneMsg = message.getMessage();
                // The first element of the pair is a size, and a size of 0 hides the list title.
                if (((Long) imScanDoneMsg.first) == 0) {
                    deepCleanTitle.setVisibility(View.GONE);
                }
                scanningText.setText(getString(R.string.scan_done_wechat_text));
                btnClear.setVisibility(View.VISIBLE);
                cleanAnimationText.setVisibility(View.GONE);
                cleanAnimationView.setVisibility(View.GONE);

                if (cleanAnimationView != null) {
                    cleanAnimationView.cancelAnimation();
                }

                // Closes the persuade dialog in case back or the toolbar opened it during the
                // scan.
                dismissPersuadeDialog();

                break;
            case 4003:
                Pair imScanVideoMsg = message.getMessage();
                // Each category event carries a size and a file, and adds one row tagged with that
                // category's fixed label.
                updateUI((Long) imScanVideoMsg.first, (File) imScanVideoMsg.second, "视频");
                break;
            case 4002:
                Pair imScanImageMsg = message.getMessage();
                updateUI((Long) imScanImageMsg.first, (File) imScanImageMsg.second, "图片");
                break;
            case 4005:
                Pair imScanVoiceMsg = message.getMessage();
                updateUI((Long) imScanVoiceMsg.first, (File) imScanVoiceMsg.second, "语音");
                break;
            case 4004:
                Pair imScanFileMsg = message.getMessage();
                updateUI((Long) imScanFileMsg.first, (File) imScanFileMsg.second, "下载");
                break;
            case 4006:
                Pair imScanEmojiMsg = message.getMessage();
                updateUI((Long) imScanEmojiMsg.first, (File) imScanEmojiMsg.second, "表情");
                break;

            case 4007:

                Pair totalSizeMsg = message.getMessage();
                // This event carries the total in second, while the next one carries it in first.
                updateTotalSize((Long) totalSizeMsg.second);
                break;

            case 4008:

                Pair refreshSizeMsg = message.getMessage();
                updateTotalSize((Long) refreshSizeMsg.first);
                // formatFileSize puts a hyphen between number and unit; this label swaps it for a
                // space, while updateTotalSize splits on it.
                assuredSize.setText(FileUtil.formatFileSize((Long) refreshSizeMsg.first).replace("-", " "));
                break;

            // clean finished
            case 6001:
                // Ends the loading state that onDeleteClick started.
                hideLoading();
                btnClear.setVisibility(View.GONE);

                Pair cleanDoneMsg = message.getMessage();
                updateTotalSize((Long) cleanDoneMsg.second);
                assuredSize.setText(FileUtil.formatFileSize((Long) cleanDoneMsg.first).replace("-", " "));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemClick(EventBusMessage<Integer, String> message) {

        Pair<Integer, String> pair = message.getMessage();

        switch (message.getType()) {
            case 3001:

                String cleanType = pair.second;
                trackGoToClean();
                invokeClean(cleanType);

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDeleted(EventBusMessage<String, Long> message) {
        switch (message.getType()) {
            case 4009:
            case 4010:

                // imManager keeps the running total, so a second deletion counts from the first.
                long deleteSize = message.getMessage().second;
                // For example, a total of 10,000 with a deletion of 2,500 leaves 7,500, and that
                // value is stored back in imManager.
                long totalSizeVal = imManager.getTotalCleanSize() - deleteSize;
                imManager.setTotalCleanSize(totalSizeVal);

                totalSize.setText(FileUtil.formatFileSize(totalSizeVal).split("-")[0]);
                totalUnit.setText(FileUtil.formatFileSize(totalSizeVal).split("-")[1]);

                break;
        }
    }

    @Override
    protected void onToolbarClick() {
        // A visible animation means the scan is still running, so leaving is replaced by the
        // persuade dialog.
        boolean isScan = cleanAnimationView.getVisibility() == View.VISIBLE;
        if (isScan) {
            showPersuadeDialog();
            return;
        }

        super.onToolbarClick();
    }

    @Override
    public void onBackPressed() {
        boolean isScan = cleanAnimationView.getVisibility() == View.VISIBLE;
        if (isScan) {
            showPersuadeDialog();
            return;
        }

        super.onBackPressed();
    }

    private void updateTotalSize(Long size) {
        // Expects number and unit joined by a hyphen: a result with no hyphen makes index 1 throw.
        String result = FileUtil.formatFileSize(size);

        totalSize.setText(result.split("-")[0]);
        totalUnit.setText(result.split("-")[1]);
    }

    private void updateTotalSize() {
        updateTotalSize(imManager.getTotalCleanSize());
    }

    @Override
    protected void onDestroy() {
        // Ad cleanup and unregistering run before super.onDestroy, so no more messages reach the
        // activity while it is torn down.
        FAdsInterstitial.onDestroy();
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @OnClick(R.id.btn_clear)
    public void onDeleteClick(View view) {

        // The loading view stays until clean-finished message 6001 hides it; the interstitial is
        // shown while deletion runs, and its callbacks do nothing.
        showLoading();
        trackDeleteNow();

        imManager.deleteCache();

        FAdsInterstitial.show(
                this,
                "b60b4aaec52cbe",
                new FAdsInterstitialListener() {
                    @Override
                    public void onInterstitialAdClosed() {

                    }

                    @Override
                    public void onInterstitialAdShowFailed(String msg) {

                    }
                },
                "f600805e128601"
        );
    }

    /**
     * Must assign imManager; init calls it once, before the scan starts.
     */
    protected abstract void setupImManager();

    /**
     * Receives the clean type string from a 3001 item-click message, right after trackGoToClean.
     */
    protected abstract void invokeClean(String cleanType);

    protected abstract void trackDeleteNow();

    protected abstract void trackGoToClean();
}
