/*
 * A cleanup page for QQ that reuses the shared IM cleanup screen. It supplies QQManager as the
 * data source, a QQ-specific voice page title, and tracking labels for the save and delete
 * buttons. Delete and save both go through the QQ ad gate, which may show an interstitial before
 * the files are deleted or copied.
 */
package com.anythink.net.fragment.cleanup;

import com.anythink.net.R;
import com.anythink.net.bi.track.page.PageClickType;
import com.anythink.net.bi.track.page.PageTrackUtils;
import com.anythink.net.manager.QQManager;
import com.anythink.net.utils.sp.helper.AppCacheHelper;
import com.library.ads.FAdsInterstitial;
import com.library.ads.FAdsInterstitialListener;

public class QQCleanFragment extends IMCleanFragment {

    public QQCleanFragment(String cleanType, int position) {
        super(cleanType, position);
    }

    @Override
    protected String getVoicePageTitle() {
        return getString(R.string.cleaner_qq_voice_page_title);
    }

    @Override
    protected void onDeleteSelected() {
        // Once the gate allows an ad, the files are deleted only from the ad callbacks, either
        // when the ad closes or when it fails to show. Otherwise deletion starts right away.
        if (AppCacheHelper.needShowQQAds(requireContext())) {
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
            }, "YOUR_QQ_DELETE_SCENARIO_ID");
            // The QQ ad time is stored as soon as the show request is made, not when the ad
            // closes.
            AppCacheHelper.updateQQCleanInterstitialTime(requireContext());
        } else {
            showLoading();
            deleteSelectedFiles();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FAdsInterstitial.onDestroy();
    }

    @Override
    protected void onSaveTrack() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), "QQ里的保存按钮");
    }

    @Override
    protected void onDeleteTrack() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), "QQ里的删除按钮");
    }

    @Override
    protected void onSaveToSelected(String targetPath) {
        // Save uses its own scenario id but the same placement and gate as delete, and it copies
        // to targetPath in both callbacks.
        if (AppCacheHelper.needShowQQAds(requireContext())) {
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
            }, "YOUR_QQ_SAVE_SCENARIO_ID");
            AppCacheHelper.updateQQCleanInterstitialTime(requireContext());
        } else {
            showLoading();
            copySelectedFiles(targetPath);
        }
    }

    @Override
    protected void setupManager() {
        // Both this subclass and the WX one set imManager here. Each uses a singleton, so every QQ
        // page shares one manager instance.
        this.imManager = QQManager.getInstance();
    }
}
