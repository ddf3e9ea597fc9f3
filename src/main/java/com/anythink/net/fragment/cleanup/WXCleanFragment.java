/*
 * A cleanup page for WX that reuses the shared IM cleanup screen. It supplies WXManager as the
 * data source, a WX-specific voice page title, and tracking labels for the save and delete
 * buttons. Delete and save both go through the WX ad gate, so an interstitial may appear before
 * the file work starts. Deletion or copying then runs from the ad callbacks or, with no ad due, at
 * once.
 */
package com.anythink.net.fragment.cleanup;

import com.anythink.net.R;
import com.anythink.net.bi.track.page.PageClickType;
import com.anythink.net.bi.track.page.PageTrackUtils;
import com.anythink.net.manager.WXManager;
import com.anythink.net.utils.sp.helper.AppCacheHelper;
import com.library.ads.FAdsInterstitial;
import com.library.ads.FAdsInterstitialListener;

public class WXCleanFragment extends IMCleanFragment {

    public WXCleanFragment(String cleanType, int position) {
        super(cleanType, position);
    }

    @Override
    protected String getVoicePageTitle() {
        return getString(R.string.cleaner_wx_voice_page_title);
    }

    @Override
    protected void onDeleteSelected() {
        // When an ad is due, deletion happens only in the close or show-failed callback. Without a
        // callback, the selection stays in place and no loading view is shown.
        if (AppCacheHelper.needShowWechatAds(requireContext())) {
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
            }, "YOUR_WX_CLEAN_SCENARIO_ID");
            // The WX ad time is updated right after the show request, so the gate counts from the
            // request and not from when the ad is dismissed.
            AppCacheHelper.updateWXCleanInterstitialTime(requireContext());
        } else {
            showLoading();
            deleteSelectedFiles();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The interstitial is released after the base fragment's own teardown.
        FAdsInterstitial.onDestroy();
    }

    @Override
    protected void onSaveTrack() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), "微信里的保存按钮");
    }

    @Override
    protected void onDeleteTrack() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), "微信里的删除按钮");
    }


    @Override
    protected void onSaveToSelected(String targetPath) {
        // Same gate and placement as delete. Both callbacks copy the selection to targetPath, and
        // the call reports the same scenario id that delete uses.
        if (AppCacheHelper.needShowWechatAds(requireContext())) {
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
            }, "YOUR_WX_CLEAN_SCENARIO_ID");
            AppCacheHelper.updateWXCleanInterstitialTime(requireContext());
        } else {
            showLoading();
            copySelectedFiles(targetPath);
        }
    }

    @Override
    protected void setupManager() {
        // The WX manager singleton is the source the shared IM screen lists and cleans for this
        // page.
        this.imManager = WXManager.getInstance();
    }

}
