/*
 * Runs a timed scan screen whose progress bar rises by one per tick from its current value to 100,
 * shows a stage title for each range, and then opens VirusKillingActivity or FinishActivity
 * depending on a cached flag. A java.util.Timer task posts the shared VirusKillingRunnable to the
 * UI thread on each tick. The runnable reads and writes the progress bar, so the bar itself holds
 * the scan progress. An RxJava call loads third-party app names in the background for the third
 * title stage. Back and toolbar presses show a persuade dialog until the bar reaches 100, and
 * onDestroy cancels the timer and the subscription.
 */
package com.anythink.net.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.common.utils.applist.AppUtils;
import com.anythink.net.utils.sp.helper.AppCacheHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class VirusScanningActivity extends BaseActivity {

    @BindView(R.id.virus_animation_view)
    LottieAnimationView virusAnimationView;
    @BindView(R.id.virus_progress)
    ProgressBar virusProgress;
    @BindView(R.id.virus_text)
    TextView virusText;
    @BindView(R.id.virus_title)
    TextView virusTitle;
    private Timer timer;
    private List<String> appNames = Collections.emptyList();
    private Disposable disposable;
    VirusKillingRunnable virusKillingRunnable;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as a service or the application,
     * start this screen.
     */
    public static void start(Context context) {
        Intent virusIntent = new Intent(context, VirusScanningActivity.class);
        virusIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(virusIntent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_virus_scanning;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.virus_title));
        // The app list loads asynchronously. Until it arrives, appNames stays empty and the
        // third title stage shows an empty name.
        getAppList(this);
        timer = new Timer();
        virusKillingRunnable = new VirusKillingRunnable(this);
        TimerTask timerTask = new VirusTimerTask(this);
        // nextInt(2) gives 0 or 1, so num is 5 or 6 and the period is 50 or 60 ms. Starting from
        // 0, the 100 increments take about 5 or 6 seconds, and the first tick runs at once because
        // the delay is 0.
        int num = new Random().nextInt(2) + 5;
        timer.schedule(timerTask, 0, num * 10);
    }

    @Override
    protected void onToolbarClick() {
        // A value below 100 means the scan is still running, so leaving is intercepted.
        if (virusProgress.getProgress() < 100) {
            showPersuadeDialog();
        } else {
            super.onToolbarClick();
        }
    }

    @Override
    public void onBackPressed() {
        if (virusProgress.getProgress() < 100) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        dismissPersuadeDialog();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Each run on the UI thread either raises the bar by one or, once it has reached 100, ends the
     * scan. The activity is held through a weak reference.
     */
    private static class VirusKillingRunnable implements Runnable {

        private final WeakReference<VirusScanningActivity> weakReference;

        public VirusKillingRunnable(VirusScanningActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        private VirusScanningActivity requireContext() {
            return this.weakReference.get();
        }

        @Override
        public void run() {
            if (requireContext().virusProgress.getProgress() >= 100) {
                onScanVirusFinish();
            } else {
                int progress = requireContext().virusProgress.getProgress();
                // Stages: 0 to 15 show text 1, 16 to 30 show text 2, and 31 to 99 show text 3 with
                // an app name.
                if (progress < 16) {
                    requireContext().virusTitle.setText(requireContext().getString(R.string.scan_virus_text_1));
                } else if (progress >= 16 && progress < 31) {
                    requireContext().virusTitle.setText(requireContext().getString(R.string.scan_virus_text_2));
                } else {
                    String text = "";
                    // More than 10 names are needed because progress % 10 picks index 0 to 9. For
                    // example, progress 47 shows appNames.get(7). With 10 or fewer names the text
                    // is empty.
                    if (requireContext().appNames.size() > 10) {
                        text = requireContext().appNames.get(progress % 10);
                    }
                    requireContext().virusTitle.setText(requireContext().getString(R.string.scan_virus_text_3, text));
                }
                // The label shows the value the bar is about to take. For example, with the bar at
                // 41 the label reads "42%", and the next line sets the bar to 42.
                requireContext().virusText.setText(MessageFormat.format("{0}%", requireContext().virusProgress.getProgress() + 1));
                requireContext().virusProgress.setProgress(requireContext().virusProgress.getProgress() + 1);
            }
        }

        private void onScanVirusFinish() {
            // Cancelling the timer here stops new ticks from posting this runnable again; copies
            // already queued find the screen finishing.
            if (requireContext().isFinishing()) {
                return;
            }
            requireContext().timer.cancel();
            requireContext().virusAnimationView.cancelAnimation();
            requireContext().virusAnimationView.clearAnimation();
            // The cached flag decides which screen follows the scan.
            if (AppCacheHelper.needVirusKilling(requireContext().getApplicationContext())) {
                requireContext().startActivityWithFinished(VirusKillingActivity.class);
            } else {
                FinishActivity.startWithFinish(requireContext(), FinishActivity.EVENT_TYPE_VIRUS);
            }
        }
    }

    /**
     * Runs on the Timer's own thread and only posts the runnable to the UI thread, so every view
     * change happens on the main thread. The cast needs the referent to be a
     * VirusScanningActivity.
     */
    private static class VirusTimerTask extends TimerTask {

        private final WeakReference<Activity> weakReference;

        public VirusTimerTask(Activity context) {
            this.weakReference = new WeakReference<>(context);
        }

        private Activity requireContext() {
            return this.weakReference.get();
        }

        @Override
        public void run() {
            requireContext().runOnUiThread(((VirusScanningActivity) requireContext()).virusKillingRunnable);
        }
    }

    private void getAppList(final Context context) {
        // The list is read on an io thread and delivered on the main thread, the same thread where
        // the runnable reads it.
        Observable.fromCallable(() -> AppUtils.getThirdPkgAppList(context)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(List<String> stringList) {
                // A result that arrives after disposal is ignored.
                if (!disposable.isDisposed()) {
                    appNames = stringList;
                }
            }

            // An error leaves appNames empty, so stage three shows no name.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
