/*
 * Builds the list for one file category and one age bucket. initList asks the subclass for an
 * ImManager, then picks the source files, layout, header text and save-button state by cleanType,
 * and hands age filtering to a FileExecutor task. sortData builds the entries off the main thread
 * and posts the list swap and the visibility change back to it. After a deletion, postDeletedEvent
 * posts type 4010 if the page is empty and 4009 otherwise.
 */
package com.anythink.net.fragment.cleanup;

import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.R;
import com.anythink.net.adapter.CleanupAdapter;
import com.anythink.net.manager.ImManager;
import com.anythink.net.model.CleanUpUiModel;
import com.anythink.net.utils.MediaFileUtil;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.file.FileExecutor;
import com.anythink.net.views.decoration.GridSpacingItemDecoration;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public abstract class IMCleanFragment extends BaseCleanFragment {

    /**
     * Set by setupManager; if it stays null, initList returns without building anything.
     */
    protected ImManager imManager;

    public IMCleanFragment(String cleanType, int position) {
        super(cleanType, position);
    }

    @Override
    public void initList() {
        setupManager();
        if (imManager == null) {
            return;
        }

        // This local shadows the field files; sortData fills the field later.
        List<File> files = null;
        RecyclerView.LayoutManager layoutManager = null;
        switch (cleanType) {
            case "图片":
                layoutManager = new GridLayoutManager(requireContext(), 4);
                files = imManager.getImage();
                deleteSuggest.setText(getString(R.string.cleaner_page_title, "图片"));
                break;
            case "视频":
                layoutManager = new GridLayoutManager(requireContext(), 4);
                files = imManager.getVideo();
                // Keeps only the paths that MediaFileUtil recognizes as video.
                List<File> videos = new LinkedList<>();
                for (File file : files) {
                    if (MediaFileUtil.isVideoFileType(file.getAbsolutePath())) {
                        videos.add(file);
                    }
                }
                files = videos;
                deleteSuggest.setText(getString(R.string.cleaner_page_title, "视频"));
                break;
            case "表情":
                layoutManager = new GridLayoutManager(requireContext(), 4);
                files = imManager.getEmoji();
                deleteSuggest.setText(getString(R.string.cleaner_page_title, "表情文件"));
                // This case and "语音" hide the save button, so the save branch of onBottomClick is
                // not reached for categories that have no target directory there.
                saveTo.setVisibility(View.GONE);
                break;
            case "下载":
                layoutManager = new LinearLayoutManager(requireContext());
                files = imManager.getDownload();
                deleteSuggest.setText(getString(R.string.cleaner_page_title, "文件"));
                saveTo.setText(requireContext().getString(R.string.text_save_to_local));
                break;
            case "语音":
                layoutManager = new LinearLayoutManager(requireContext());
                files = imManager.getVoice();
                deleteSuggest.setText(getString(R.string.cleaner_page_title, getVoicePageTitle()));
                saveTo.setVisibility(View.GONE);
                break;

            default:
                throw new IllegalArgumentException("cleanType not support: " + cleanType);
        }
        // The filter runs in the background, and its posted updates run on the main thread only
        // after initList returns, so the adapter created below already exists then.
        List<File> finalFiles = files;
        FileExecutor.execute(() -> sortData(finalFiles));

        fileList.setItemAnimator(null);
        fileList.setLayoutManager(layoutManager);

        // Grid categories get spacing for 4 columns, matching the span count used above.
        switch (cleanType) {
            case "图片":
            case "视频":
            case "表情":
                fileList.addItemDecoration(new GridSpacingItemDecoration(
                        4,
                        requireContext().getResources().getDimensionPixelSize(R.dimen.picture_clean_comment_spacing),
                        false));
                break;
            default:
                break;
        }

        // The adapter wraps cleanUpUiModels itself, so the list swap in sortData reaches it.
        cleanupAdapter = new CleanupAdapter(cleanUpUiModels, cleanType);
        fileList.setAdapter(cleanupAdapter);
    }

    protected abstract void setupManager();

    protected abstract String getVoicePageTitle();

    // Keeps only the files whose age falls into the bucket of this page: up to 7 days, 7-30 days, 30-90 days or older.
    private void sortData(List<File> sourceFiles) {
        // 10080, 43200 and 129600 minutes are 7, 30 and 90 days.
        long sevenDaysMillis = TimeUnit.MINUTES.toMillis(10080L);
        long thirtyDaysMillis = TimeUnit.MINUTES.toMillis(43200L);
        long ninetyDaysMillis = TimeUnit.MINUTES.toMillis(129600L);
        // Rebuilds the field files on the FileExecutor thread.
        files.clear();
        // Each upper bound is inclusive: a file modified exactly 7 days ago stays on page 0. A
        // file modified 10 days ago passes now > lastModified + 7 days and now <= lastModified +
        // 30 days, so it lands on page 1. A position outside 0 to 3 keeps no file and leads to the
        // empty view.
        if (position == 0) {
            for (File file : sourceFiles) {
                long lastModified = file.lastModified();
                if (System.currentTimeMillis() <= lastModified + sevenDaysMillis) {
                    files.add(file);
                }
            }
        } else if (position == 1) {
            for (File file : sourceFiles) {
                long lastModified = file.lastModified();
                if (System.currentTimeMillis() > lastModified + sevenDaysMillis
                        && System.currentTimeMillis() <= lastModified + thirtyDaysMillis) {
                    files.add(file);
                }
            }
        } else if (position == 2) {
            for (File file : sourceFiles) {
                long lastModified = file.lastModified();
                if (System.currentTimeMillis() > lastModified + thirtyDaysMillis
                        && System.currentTimeMillis() <= lastModified + ninetyDaysMillis) {
                    files.add(file);
                }
            }
        } else if (position == 3) {
            for (File file : sourceFiles) {
                long lastModified = file.lastModified();
                if (System.currentTimeMillis() > lastModified + ninetyDaysMillis) {
                    files.add(file);
                }
            }
        }
        // Rebuilt with nothing selected, so earlier selections are dropped. The adapter's list is
        // changed on the main thread only.
        List<CleanUpUiModel> models = new LinkedList<>();
        for (File file : files) {
            models.add(new CleanUpUiModel(file.getName(),
                    file.getAbsolutePath(),
                    file.length(),
                    file.lastModified(),
                    false));
        }
        // The swap runs on the main thread, where the adapter and the selection handlers also read
        // the list.
        fileList.post(() -> {
            cleanUpUiModels.clear();
            cleanUpUiModels.addAll(models);
        });
        if (models.isEmpty()) {
            fileList.post(() -> {
                fileList.setVisibility(View.GONE);
                bottomActionContainer.setVisibility(View.GONE);
                noContentContainer.setVisibility(View.VISIBLE);
                hideLoading();
            });
        } else {
            fileList.post(() -> {
                fileList.setVisibility(View.VISIBLE);
                bottomActionContainer.setVisibility(View.VISIBLE);
                noContentContainer.setVisibility(View.GONE);
                // Loading is hidden here only when the adapter exists.
                if (cleanupAdapter != null) {
                    cleanupAdapter.notifyDataSetChanged(cleanUpUiModels);
                    hideLoading();
                }
            });

        }
    }

    @Override
    protected void postDeletedEvent(Pair<Integer, Long> pair) {
        // onItemDeleted has already removed the deleted entries, so an empty list means nothing is
        // left on this page; both messages carry cleanType and the Long from the delete result.
        Long deletedSize = pair.second;
        if (cleanUpUiModels.isEmpty()) {
            EventBus.getDefault().post(new EventBusMessage<>(4010, new Pair<>(cleanType, deletedSize)));
        } else {
            EventBus.getDefault().post(new EventBusMessage<>(4009, new Pair<>(cleanType, deletedSize)));
        }
    }
}
