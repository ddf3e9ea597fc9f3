/*
 * Lists cached picture files for one tab of a cleanup screen in a four-column grid and lets the
 * user delete them or copy them to a chosen folder. initList sets the header text from cleanType
 * and builds the grid, and sortData fills the shared models list in the background. Delete and
 * save first check the picture-ad gate, which may show an interstitial before the file work runs.
 * After a delete, postDeletedEvent reports this tab's position and the freed size on the EventBus.
 */
package com.anythink.net.fragment.cleanup;

import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;

import com.anythink.net.R;
import com.anythink.net.adapter.CleanupAdapter;
import com.anythink.net.bi.track.page.PageClickType;
import com.anythink.net.bi.track.page.PageTrackUtils;
import com.anythink.net.manager.PictureManager;
import com.anythink.net.model.CleanUpUiModel;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.file.FileExecutor;
import com.anythink.net.utils.sp.helper.AppCacheHelper;
import com.anythink.net.views.decoration.GridSpacingItemDecoration;
import com.library.ads.FAdsInterstitial;
import com.library.ads.FAdsInterstitialListener;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PictureCleanFragment extends BaseCleanFragment {

    public PictureCleanFragment(String cleanType, int position) {
        super(cleanType, position);
    }

    @Override
    protected void onDeleteSelected() {
        // Delete waits for the interstitial to finish: the files are deleted both when the ad
        // closes and when it fails to show. If the ad never calls back, nothing is deleted and the
        // loading view never appears. When the gate says no ad is due, deletion starts at once.
        if (AppCacheHelper.needShowPictureAds(requireContext())) {
            FAdsInterstitial.show(requireActivity(), "YOUR_INTERSTITIAL_PLACEMENT_ID", new FAdsInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                    showLoading();
                    deleteSelectedFiles();
                }

                @Override
                public void onInterstitialAdShowFailed(String error) {
                    showLoading();
                    deleteSelectedFiles();
                }
            }, "YOUR_PICTURE_CLEAN_SCENARIO_ID");
            // The ad time is recorded right after the show request, before the user has seen or
            // closed the ad, so the next gate check counts from this request.
            AppCacheHelper.updatePictureCleanInterstitialTime(requireContext());
        } else {
            showLoading();
            deleteSelectedFiles();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base class is torn down first, and then the interstitial state is released so no ad
        // callback outlives this screen.
        FAdsInterstitial.onDestroy();
    }

    @Override
    protected void onSaveTrack() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), "图片专清保存到相册按钮");
    }

    @Override
    protected void onDeleteTrack() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), "图片专清删除按钮");
    }

    @Override
    protected void onSaveToSelected(String targetPath) {
        // Same ad gate as delete, but both callbacks copy the selected files into targetPath
        // instead of deleting them.
        if (AppCacheHelper.needShowPictureAds(requireContext())) {
            FAdsInterstitial.show(requireActivity(), "YOUR_INTERSTITIAL_PLACEMENT_ID", new FAdsInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                    showLoading();
                    copySelectedFiles(targetPath);
                }

                @Override
                public void onInterstitialAdShowFailed(String error) {
                    showLoading();
                    copySelectedFiles(targetPath);
                }
            }, "YOUR_PICTURE_CLEAN_SCENARIO_ID");
            AppCacheHelper.updatePictureCleanInterstitialTime(requireContext());
        } else {
            showLoading();
            copySelectedFiles(targetPath);
        }
    }

    public static PictureCleanFragment newInstance(String cleanType, int position) {
        return new PictureCleanFragment(cleanType, position);
    }

    @Override
    public void initList() {
        // cleanType only chooses the header text and whether the save button shows, and the two
        // types that hide save cannot be copied out. The files listed come from position alone, in
        // sortData.
        switch (cleanType) {
            case "表情":
                deleteSuggest.setText(getString(R.string.cleaner_page_title, "表情文件"));
                saveTo.setVisibility(View.GONE);
                break;
            case "语音":
                deleteSuggest.setText(getString(R.string.cleaner_page_title, "由于微信对语音文件进行加密，因此暂不支持播放。语音"));
                saveTo.setVisibility(View.GONE);
                break;
            case "图片":
                deleteSuggest.setText(getString(R.string.cleaner_page_title, "图片"));
                break;
            case "下载":
                deleteSuggest.setText(getString(R.string.cleaner_page_title, "文件"));
                break;
            case "视频":
                deleteSuggest.setText(getString(R.string.cleaner_page_title, "视频"));
                break;
            default:
                // An unknown type fails here, before the list, layout manager or adapter are set
                // up.
                throw new IllegalArgumentException("cleanType not support: " + cleanType);
        }

        LinkedList<File> thumbnailPics = PictureManager.getInstance().getThumbnailPics();
        LinkedList<File> dataPics = PictureManager.getInstance().getDataPics();
        LinkedList<File> dcimScreens = PictureManager.getInstance().getDcimScreens();
        LinkedList<File> picturesScreens = PictureManager.getInstance().getPicturesScreens();
        // files is cleared on the main thread and filled again by the background task in sortData,
        // so calling initList again does not add duplicates.
        files.clear();
        sortData(thumbnailPics, dataPics, dcimScreens, picturesScreens);
        // With no item animator, the full-list refresh in sortData redraws without change
        // animations.
        fileList.setItemAnimator(null);
        GridLayoutManager manager = new GridLayoutManager(requireContext(), 4);
        fileList.setLayoutManager(manager);
        // The decoration uses the same column count (4) as the layout manager so the spacing lines
        // up with the grid columns.
        fileList.addItemDecoration(new GridSpacingItemDecoration(4, requireContext().getResources().getDimensionPixelSize(R.dimen.picture_clean_comment_spacing), false));
        // The adapter holds the same cleanUpUiModels list that sortData replaces later, so a
        // refresh only needs notifyDataSetChanged and no new adapter.
        this.cleanupAdapter = new CleanupAdapter(cleanUpUiModels,"PIC");
        fileList.setAdapter(cleanupAdapter);
    }

    /**
     * Runs on FileExecutor: files and the new entries are gathered off the main thread, and the
     * entries and view changes are posted back. Position 0 takes thumbnails then data pictures, 1
     * takes DCIM then Pictures screens; any other position adds nothing and ends in the empty state.
     */
    private void sortData(LinkedList<File> thumbnailPics, LinkedList<File> dataPics, LinkedList<File> dcimScreens,
                          LinkedList<File> picturesScreens) {
        FileExecutor.execute(() -> {
            switch (position) {
                case 0:
                    //缩略图，数据文件夹
                    files.addAll(thumbnailPics);
                    files.addAll(dataPics);
                    break;
                case 1:
                    //DCIM，截屏
                    files.addAll(dcimScreens);
                    files.addAll(picturesScreens);
                    break;

            }
            List<CleanUpUiModel> models = new LinkedList<>();
            for (File file : files) {
                models.add(new CleanUpUiModel(file.getName(), file.getAbsolutePath(), file.length(), file.lastModified(), false));
            }
            // The adapter's list is changed on the main thread only.
            fileList.post(() -> {
                cleanUpUiModels.clear();
                cleanUpUiModels.addAll(models);
            });

            // models, the local copy, is checked instead of cleanUpUiModels because the shared
            // list has not been swapped yet at this point. An empty result hides the grid and
            // action bar and shows the empty view, and hides loading in both branches.
            if (models.isEmpty()) {
                fileList.post(() -> {
                    fileList.setVisibility(View.GONE);
                    bottomActionContainer.setVisibility(View.GONE);
                    noContentContainer.setVisibility(View.VISIBLE);
                    hideLoading();
                });
            } else {
                // Main-thread posts run in the order they are queued, so the list swap above is
                // done before this refresh. cleanupAdapter is set by the time the post runs
                // because initList assigns it right after sortData returns.
                fileList.post(() -> {
                    fileList.setVisibility(View.VISIBLE);
                    bottomActionContainer.setVisibility(View.VISIBLE);
                    noContentContainer.setVisibility(View.GONE);
                    if (cleanupAdapter != null) {
                        cleanupAdapter.notifyDataSetChanged(cleanUpUiModels);
                        hideLoading();
                    }
                });
            }
        });
    }

    @Override
    protected void postDeletedEvent(Pair<Integer, Long> pair) {
        Long deletedSize = pair.second;
        // The event code tells listeners whether the tab is now empty: 4010 when no models remain,
        // 4009 otherwise. Both carry this tab's position and pair.second. For example, position 1
        // with items still listed and 5000 freed posts 4009 with (1, 5000).
        if (cleanUpUiModels.isEmpty()) {
            EventBus.getDefault().post(new EventBusMessage<>(4010, new Pair<>(position, deletedSize)));
        } else {
            EventBus.getDefault().post(new EventBusMessage<>(4009, new Pair<>(position, deletedSize)));
        }
    }

}
