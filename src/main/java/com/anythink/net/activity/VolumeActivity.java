/*
 * Shows the media volume as a percentage, a circular progress and a mute or unmute icon, above a
 * list of four preset suggestions and a max-volume button. System volume changes come in through
 * the VolumeChangeObserver listener. List clicks arrive as EventBus messages: type 10011 applies a
 * preset and type 10012 toggles max volume. The max state is stored through AppCacheHelper and
 * mirrored in maxButtonUiModel, which also sits in the adapter's list, so updateVolumeButton
 * redraws it. From API 23, toggling needs notification-policy access, which is requested in system
 * settings and checked again in onActivityResult.
 */
package com.anythink.net.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anythink.net.R;
import com.anythink.net.adapter.SuggestVolumeAdapter;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.bi.track.page.PageClickType;
import com.anythink.net.bi.track.page.PageTrackUtils;
import com.anythink.net.model.volume.VolumeMaxButtonUiModel;
import com.anythink.net.model.volume.VolumeSuggestUiModel;
import com.anythink.net.model.volume.VolumeUiModel;
import com.anythink.net.uicomponent.widget.CircularLinesProgress;
import com.anythink.net.utils.audio.VolumeChangeObserver;
import com.anythink.net.utils.audio.VolumeControlHelper;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.sp.helper.AppCacheHelper;
import com.library.ads.FAdsInterstitial;
import com.library.ads.FAdsInterstitialListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VolumeActivity extends BaseActivity implements VolumeChangeObserver.VolumeChangeListener {

    /**
     * Matches the return from the notification-policy settings screen in onActivityResult.
     */
    private static final int RC_DISTURB = 1001;

    @BindView(R.id.volume_suggest_list)
    RecyclerView volumeSuggestList;
    @BindView(R.id.volume_progress_text)
    AppCompatTextView volumeProgressText;

    @BindView(R.id.volume_progress)
    CircularLinesProgress volumeProgress;
    @BindView(R.id.volume_image)
    AppCompatImageView volumeImage;
    @BindView(R.id.volume_increase_text)
    AppCompatTextView volumeIncreaseText;


    private List<VolumeUiModel> volumeUiModels;
    private VolumeChangeObserver mVolumeChangeObserver;
    private SuggestVolumeAdapter suggestVolumeAdapter;
    private VolumeControlHelper volumeControlHelper;
    private VolumeMaxButtonUiModel maxButtonUiModel;


    public static void start(Context context) {
        Intent volumeIntent = new Intent(context, VolumeActivity.class);
        context.startActivity(volumeIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_volume;
    }

    @Override
    protected void attachActivity() {
        // Registration lets both @Subscribe methods receive clicks from the list, and onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        showToolbarIcon();
        setToolbarTitle(getString(R.string.volume_title));
        init();
    }

    /**
     * The order matters. setupVolume creates maxButtonUiModel before setupData adds it to the
     * list, and setupRecyclerView builds the adapter from that list.
     */
    private void init() {
        setupWidget();
        setupVolume();
        setupData();
        setupRecyclerView();
    }


    private void setupVolume() {
        maxButtonUiModel = new VolumeMaxButtonUiModel();
        mVolumeChangeObserver = new VolumeChangeObserver(this);
        mVolumeChangeObserver.setVolumeChangeListener(this);
        mVolumeChangeObserver.registerReceiver();
        volumeControlHelper = new VolumeControlHelper(this);
        // The same 0 to 100 value drives both the text and the circular progress.
        volumeProgressText.setText(MessageFormat.format("{0}%", volumeControlHelper.get100CurrentVolume()));
        volumeProgress.setCurrentProgress(volumeControlHelper.get100CurrentVolume());
        setupVolumeStatus();
    }


    /**
     * Called by the observer on each volume change. If max status was on and the volume moves off
     * 100, the status is cleared and stored, and the button goes back to the amplify label. The
     * adapter null check matters because the receiver is registered before setupRecyclerView
     * creates the adapter.
     */
    @Override
    public void onVolumeChanged(int volume) {
        volumeProgressText.setText(MessageFormat.format("{0}%", volume));
        volumeProgress.setCurrentProgress(volume);
        setupVoiceRes(volume);
        if (AppCacheHelper.isMaxVolumeStatus(this)) {
            if (volume != 100) {
                maxButtonUiModel.setButtonStatus(getString(R.string.volume_amplification));
                if (suggestVolumeAdapter != null) {
                    suggestVolumeAdapter.updateVolumeButton();
                }
                volumeIncreaseText.setText(getString(R.string.text_increase_volume));
                AppCacheHelper.updateMaxVolumeStatus(VolumeActivity.this, false);
            }
        }
    }

    /**
     * The max label shows only when the stored flag is set and the volume is exactly 100. For
     * example, flag on with volume 80 shows the amplify label.
     */
    private void setupVolumeStatus() {
        if (AppCacheHelper.isMaxVolumeStatus(VolumeActivity.this) && volumeControlHelper.get100CurrentVolume() == 100) {
            maxButtonUiModel.setButtonStatus(getString(R.string.volume_amplification_close));
            volumeIncreaseText.setText(getString(R.string.text_increase_already_max_volume));
        } else {
            maxButtonUiModel.setButtonStatus(getString(R.string.volume_amplification));
            volumeIncreaseText.setText(getString(R.string.text_increase_volume));
        }
        setupVoiceRes(volumeControlHelper.get100CurrentVolume());
    }

    /**
     * Only 0 shows the mute icon, and every other volume shows the unmute icon.
     */
    private void setupVoiceRes(int volume) {
        int resId;
        if (isMute(volume)) {
            resId = R.drawable.ic_volume_mute;
        } else {
            resId = R.drawable.ic_volume_unmute;
        }
        volumeImage.setImageDrawable(ContextCompat.getDrawable(this, resId));
    }


    @Override
    protected void onDestroy() {
        // Releases the interstitial and stops both the bus and the volume receiver from calling
        // back into this screen.
        FAdsInterstitial.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mVolumeChangeObserver != null) {
            mVolumeChangeObserver.unregisterReceiver();
        }
        super.onDestroy();
    }

    private void setupWidget() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On the return from settings, a granted access performs the toggle and a refusal shows a
        // long toast. Below API 23 nothing happens.
        if (requestCode == RC_DISTURB) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!notificationManager.isNotificationPolicyAccessGranted()) {
                    Toast.makeText(this, "未开启勿扰权限，无法帮您一键放大音量", Toast.LENGTH_LONG).show();
                } else {
                    renderStatus();
                }
            }
        }
    }

    /**
     * Toggles max volume. If max is active (flag set and volume 100), it resets the system volume
     * and clears the flag. Otherwise it sets max volume and sets the flag. Each branch tracks its
     * own click label and updates the button text before the adapter redraws it.
     * suggestVolumeAdapter must already exist.
     */
    private void renderStatus() {
        if (AppCacheHelper.isMaxVolumeStatus(VolumeActivity.this) && volumeControlHelper.get100CurrentVolume() == 100) {
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), "音量增大关闭扩音按钮");
            volumeControlHelper.resetSystemVolume();
            maxButtonUiModel.setButtonStatus(getString(R.string.volume_amplification));
            AppCacheHelper.updateMaxVolumeStatus(VolumeActivity.this, false);
            volumeIncreaseText.setText(getString(R.string.text_increase_volume));
        } else {
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), "音量增大一键扩音按钮");
            volumeControlHelper.setMaxSystemVolume();
            maxButtonUiModel.setButtonStatus(getString(R.string.volume_amplification_close));
            AppCacheHelper.updateMaxVolumeStatus(VolumeActivity.this, true);
            volumeIncreaseText.setText(getString(R.string.text_increase_already_max_volume));
        }
        suggestVolumeAdapter.updateVolumeButton();
    }


    /**
     * The preset volumes are 60 for songs, 80 for video, 20 for work and 0 for rest. The max
     * button goes last and is the same instance setupVolume created.
     */
    private void setupData() {
        volumeUiModels = new ArrayList<>();
        VolumeSuggestUiModel song = new VolumeSuggestUiModel(R.drawable.ic_volume_song, "聆听歌曲", 60, VolumeSuggestUiModel.VOLUME_SONG);
        VolumeSuggestUiModel video = new VolumeSuggestUiModel(R.drawable.ic_volume_video, "观看视频", 80, VolumeSuggestUiModel.VOLUME_VIDEO);
        VolumeSuggestUiModel work = new VolumeSuggestUiModel(R.drawable.ic_volume_work, "工作时刻", 20, VolumeSuggestUiModel.VOLUME_WORK);
        VolumeSuggestUiModel rest = new VolumeSuggestUiModel(R.drawable.ic_volume_rest, "休息时间", 0, VolumeSuggestUiModel.VOLUME_REST);

        volumeUiModels.add(song);
        volumeUiModels.add(video);
        volumeUiModels.add(work);
        volumeUiModels.add(rest);
        volumeUiModels.add(maxButtonUiModel);
    }

    private void setupRecyclerView() {
        // With no item animator, the button row redraws without a change animation.
        volumeSuggestList.setItemAnimator(null);
        volumeSuggestList.setLayoutManager(new LinearLayoutManager(this));
        suggestVolumeAdapter = new SuggestVolumeAdapter(volumeUiModels);
        volumeSuggestList.setAdapter(suggestVolumeAdapter);
    }


    private boolean isMute(int volume) {
        return volume == 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaxVolumeClick(EventBusMessage<Integer, Integer> message) {
        // Both subscribers receive every EventBusMessage, so the type code picks which one acts.
        // Below API 23 this click does nothing.
        if (message.getType() == 10012) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!notificationManager.isNotificationPolicyAccessGranted()) {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    startActivityForResult(intent, RC_DISTURB);
                } else {
                    renderStatus();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuggestItemClick(EventBusMessage<Integer, Integer> message) {
        // The message carries a Pair of the preset type and its suggested volume. Either being
        // null ends the handler.
        if (message.getType() == 10011) {
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), "音量增大应用按钮");
            Pair<Integer, Integer> pair = message.getMessage();
            Integer volumeType = pair.first;
            Integer suggestVolume = pair.second;
            if (volumeType == null || suggestVolume == null) {
                return;
            }
            // Clamps the volume to 0 to 100. For example, -5 becomes 0 and 130 becomes 100.
            if (suggestVolume < 0) {
                suggestVolume = 0;
            }
            if (suggestVolume > 100) {
                suggestVolume = 100;
            }
            // A final copy is needed for capture by the anonymous listener.
            final Integer finalSuggestVolume = suggestVolume;
            // The volume is set only in these two callbacks, so it changes once the ad is closed
            // or has failed to show.
            FAdsInterstitial.show(this, "YOUR_INTERSTITIAL_PLACEMENT_ID", new FAdsInterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                    volumeControlHelper.setVoice100(finalSuggestVolume);
                }

                @Override
                public void onInterstitialAdShowFailed(String error) {
                    volumeControlHelper.setVoice100(finalSuggestVolume);
                }
            }, "YOUR_VOLUME_SCENARIO_ID");
        }
    }


}
