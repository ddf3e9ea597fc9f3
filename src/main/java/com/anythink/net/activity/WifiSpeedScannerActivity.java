/*
 * Runs a network speed test and shows its progress, then opens the result screen. attachActivity
 * starts the looping animation, subscribes to EventBus and starts SpeedTestService.
 * receivePingProgress handles events sent during the test. Progress types update the percentage
 * and the progress bar, and stage-finished events store the ping, download and upload values. When
 * upload finishes, openResultActivity passes the three values on and closes this screen. A failure
 * event opens a retry dialog. Until the result opens, back and toolbar presses show the persuade
 * dialog.
 */
package com.anythink.net.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.measurespeed.InternetSpeedModel;
import com.anythink.net.measurespeed.SpeedTestType;
import com.anythink.net.service.SpeedTestService;
import com.anythink.net.utils.IntentUtils;
import com.anythink.net.utils.bus.EventBusMessage;
import com.custom.dynamic.uicomponents.DialogBuilder;
import com.custom.dynamic.uicomponents.option.ButtonOption;
import com.custom.dynamic.uicomponents.option.DismissOption;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiSpeedScannerActivity extends BaseActivity {
    private static final String TAG = WifiSpeedScannerActivity.class.getName();

    @BindView(R.id.wifi_scan_animation_view)
    LottieAnimationView wifiSpeedAnimationView;
    @BindView(R.id.tv_wifi_speed_state_checker)
    TextView tvWifiSpeedStateChecker;
    @BindView(R.id.wifi_scan_text)
    TextView wifiScanText;
    @BindView(R.id.wifi_scan_progress)
    ProgressBar wifiScanProgress;

    /**
     * These three values are set by the stage-finished events and handed to the result screen. Any
     * stage that has not finished leaves its value at 0.
     */
    private double mInternetRouterDelayValue;//转换后的Ping数值
    private double mDownloadSpeedValue;//转换后的下载速度数值
    private double mUploadSpeedValue;//转换后的上传速度数值

    /**
     * Set to true only when the result page opens and reset to false on failure. While it is
     * false, back and toolbar presses are intercepted.
     */
    private boolean speedTestSucceed;//网速测试是否成功

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_speed_scanner;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.wifi_speed));
        setupAnimation();
        // The subscription starts before the service and lasts until onDestroy, so events still
        // arrive while the screen is stopped.
        EventBus.getDefault().register(this);
        SpeedTestService.start(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePingProgress(EventBusMessage messageEvent) {
        if (messageEvent.getType() == 8001) {
            // Ping 进度
            Pair<Integer, InternetSpeedModel> messageBody = messageEvent.getMessage();
            // Events with a missing pair or a missing member are ignored.
            if (null == messageBody || null == messageBody.first || null == messageBody.second) {
                return;
            }
            int currentPing = messageBody.first;
            Log.v(TAG, "正在ping第" + currentPing + "次");
            // Each ping counts 25 percent; for example, the third ping shows 75%.
            wifiScanText.setText(currentPing * 25 + "%");
            wifiScanProgress.setProgress(currentPing * 25);
            tvWifiSpeedStateChecker.setText("正在测试网络延迟");
        } else if (messageEvent.getType() == 8002) {
            // 下载进度
            Pair<Integer, InternetSpeedModel> messageBody = messageEvent.getMessage();
            if (null == messageBody || null == messageBody.first || null == messageBody.second) {
                return;
            }
            InternetSpeedModel speedModel = messageBody.second;
            tvWifiSpeedStateChecker.setText("下载速度测试中");
            wifiScanText.setText(speedModel.getDownloadProgress().intValue() + "%");
            wifiScanProgress.setProgress(speedModel.getDownloadProgress().intValue());
        } else if (messageEvent.getType() == 8003) {
            // 单项测试完成
            Pair<Integer, InternetSpeedModel> messageBody = messageEvent.getMessage();
            if (null == messageBody || null == messageBody.first || null == messageBody.second) {
                return;
            }
            int type = messageBody.first;
            InternetSpeedModel model = messageBody.second;
            // The first value names the finished stage and is compared against the SpeedTestType
            // ids.
            if (type == SpeedTestType.PING.getId()) {
                // The ping value is read as a float and widened into the double field.
                mInternetRouterDelayValue = model.getPingProgress().floatValue();
                Log.v(TAG, "[Ping 测试完成] 转换后数值" + mInternetRouterDelayValue);
            } else if (type == SpeedTestType.DOWNLOAD.getId()) {
                mDownloadSpeedValue = model.getDownloadSpeed().doubleValue();
                Log.v(TAG, "[下载速度测试完成] 转换后数值" + mDownloadSpeedValue);
            } else if (type == SpeedTestType.UPLOAD.getId()) {
                mUploadSpeedValue = model.getUploadSpeed().doubleValue();
                Log.v(TAG, "[上传速度测试完成] 转换后数值" + mUploadSpeedValue);
                // Only the upload stage opens the result page, so the ping and download values
                // must have arrived before it.
                openResultActivity();//跳转结果页
            }
        } else if (messageEvent.getType() == 8004) {
            // 测试失败
            Pair<Integer, String> messageBody = messageEvent.getMessage();
            if (null == messageBody || null == messageBody.first || null == messageBody.second) {
                return;
            }
            String failedInfo = messageBody.second;
            Log.e(TAG, failedInfo);
            // Resets success so back and toolbar presses stay intercepted after a failure.
            speedTestSucceed = false;
            // Committed allowing state loss: the failure may arrive while the screen is stopped,
            // and the dialog then shows on the return.
            getSupportFragmentManager().beginTransaction().add(DialogBuilder.create("当前网络不可用，请稍后重试")
                    .buttonOption(ButtonOption.BOTH)
                    .positiveButtonText("重试").negativeButtonText("取消")
                    .showCloseImage(false)
                    .outSideCancel(true)
                    .dismissAction(option -> {
                        // Retry starts the service again while this screen is still subscribed.
                        // Cancel closes the screen.
                        if (option == DismissOption.POSITIVE) {
                            SpeedTestService.start(this);
                        }
                        if (option == DismissOption.NEGATIVE) {
                            finish();
                        }
                    })
                    .build(), "WIFI_TEST").commitAllowingStateLoss();
        } else if (messageEvent.getType() == 8005) {
            // 上传进度
            Pair<Integer, InternetSpeedModel> messageBody = messageEvent.getMessage();
            if (null == messageBody || null == messageBody.first || null == messageBody.second) {
                return;
            }
            InternetSpeedModel speedModel = messageBody.second;
            tvWifiSpeedStateChecker.setText("上传速度测试中");
            wifiScanText.setText(speedModel.getUploadProgress().intValue() + "%");
            wifiScanProgress.setProgress(speedModel.getUploadProgress().intValue());
        }
    }

    private void openResultActivity() {
        speedTestSucceed = true;
        // Stops the looping animation before leaving.
        wifiSpeedAnimationView.cancelAnimation();
        Intent intent = new Intent(WifiSpeedScannerActivity.this, WifiSpeedStateResultActivity.class);
        // Carries the three stored values under the result screen's keys.
        IntentUtils.putExtra(intent, WifiSpeedStateResultActivity.KEY_PING, mInternetRouterDelayValue);
        IntentUtils.putExtra(intent, WifiSpeedStateResultActivity.KEY_DOWNLOAD, mDownloadSpeedValue);
        IntentUtils.putExtra(intent, WifiSpeedStateResultActivity.KEY_UPLOAD, mUploadSpeedValue);
        startActivity(intent);
        // Finishing here keeps back on the result screen from returning to this test.
        finish();
    }

    @Override
    protected void onToolbarClick() {
        if (!speedTestSucceed) {
            showPersuadeDialog();
            return;
        }
        super.onToolbarClick();
    }

    @Override
    public void onBackPressed() {
        if (!speedTestSucceed) {
            showPersuadeDialog();
            return;
        }
        super.onBackPressed();
    }

    private void setupAnimation() {
        // Plays at 1.8 times normal speed and repeats until it is cancelled in openResultActivity
        // or cleared in onStop. The listener only passes the end callback on to its parent.
        wifiSpeedAnimationView.setSpeed(1.8F);
        wifiSpeedAnimationView.loop(true);
        wifiSpeedAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != wifiSpeedAnimationView) {
            wifiSpeedAnimationView.clearAnimation();
        }
    }

    @Override
    public void onDestroy() {
        // Ends the subscription made in attachActivity and closes any persuade dialog that is
        // still showing.
        EventBus.getDefault().unregister(this);
        dismissPersuadeDialog();
        super.onDestroy();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WifiSpeedScannerActivity.class);
        // NEW_TASK lets start be called from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
