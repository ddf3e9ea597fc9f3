/*
 * Robolectric tests that drive each video app's cache clean from its home shortcut and follow
 * every screen the flow asks for. fromHome installs the package, taps the shortcut and returns the
 * intent it starts. cleanFlow then opens that scanner, using ScanGate to hold the scan on the
 * EventBus while the screen is stopped. It checks the rows and total, cleans, and waits for the
 * files to go and for the finish-animation intent. JunkCleanTest supplies the shared pieces:
 * prepare before each test, closeScreens after, the screens list that leaveAndReturn adds to, and
 * the put, open, next and waitFor helpers.
 */
package com.anythink.net;

import static com.anythink.net.JunkCleanTest.next;
import static com.anythink.net.JunkCleanTest.open;
import static com.anythink.net.JunkCleanTest.put;
import static com.anythink.net.JunkCleanTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.activity.FinishActivity;
import com.anythink.net.activity.FinishAnimationActivity;
import com.anythink.net.activity.KSActivity;
import com.anythink.net.activity.MainActivity;
import com.anythink.net.activity.TikTokActivity;
import com.anythink.net.activity.TikTokAnimationActivity;
import com.anythink.net.activity.TikTokFinishActivity;
import com.anythink.net.activity.WaterMelonAnimationActivity;
import com.anythink.net.activity.WaterMelonVideoActivity;
import com.anythink.net.utils.SharePreferenceUtil;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.file.FileTikTok;
import com.anythink.net.utils.file.FileUtil;
import com.library.utils.FAdsPreference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * J8: the TikTok, Kuaishou and Watermelon cache cleans, each from its home shortcut.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class VideoCleanTest {

    @Before
    public void setUp() throws Exception {
        JunkCleanTest.prepare();
    }

    @After
    public void tearDown() {
        // leaveAndReturn adds its controllers to JunkCleanTest.screens, so this shared teardown
        // also reaches screens that open() did not build.
        JunkCleanTest.closeScreens();
    }

    /** Installs pkg, so home shows its shortcut, taps it and returns the screen it asks for. */
    private Intent fromHome(String pkg, int shortcut) {
        // The package must be installed before MainActivity opens, because the shortcut's
        // visibility is checked on the home screen as it is built.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        MainActivity home = open(MainActivity.class, null);
        View view = home.findViewById(shortcut);
        // Asserting VISIBLE first makes a hidden shortcut fail here, rather than through a click
        // that starts nothing and leaves next() with no intent.
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        // Callers read the component of this intent to learn which screen the shortcut asked for.
        return next();
    }

    /** Holds the scanning thread at its first progress event until opened. */
    public static class ScanGate {
        /**
         * With a count of one, a single countDown releases every onEvent call that is waiting, and
         * any later await returns at once.
         */
        final CountDownLatch open = new CountDownLatch(1);

        /**
         * POSTING delivers the event on the thread that posts it, so the await below blocks the
         * poster itself and not the main looper.
         */
        @Subscribe(threadMode = ThreadMode.POSTING)
        public void onEvent(EventBusMessage<?, ?> message) throws InterruptedException {
            // Only messages of type 1010 or 1018 are held; any other type passes straight through.
            if (message.getType() == 1010 || message.getType() == 1018) {
                // The ten-second limit lets the scan continue even if the gate is never opened;
                // the boolean that await returns is ignored.
                open.await(10, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * Opens the screen, and the user leaves it at once and comes back after the given time. Its
     * window shows on the return only: the host's frames would otherwise run its animation ahead.
     */
    private static <T extends Activity> T leaveAndReturn(Class<T> type, Intent intent, Runnable meanwhile) {
        // visible() is left out here, so the window attaches only on the return, as the comment
        // above requires.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
        JunkCleanTest.screens.add(screen);
        // Pausing and stopping stand for the user leaving; the meanwhile step runs only while the
        // screen is stopped.
        screen.pause().stop();
        meanwhile.run();
        screen.restart().resume().visible();
        return screen.get();
    }

    /**
     * Puts files in pkg's three categories and one elsewhere, scans them from the home shortcut,
     * checks the rows and total, cleans and returns the intent that follows the animation. The
     * user leaves the scan and the animation for a while; both go on when the user is back.
     */
    private Intent cleanFlow(String pkg, int shortcut, Class<? extends Activity> scanner,
                             Class<? extends Activity> animation) throws Exception {
        // The sizes are chosen so that row i should show 1500 + 1000 * i bytes (1500, 2500, 3500)
        // and the total 7500; b.mp4 sits in a nested folder under cache.
        File[] files = {put("Android/data/" + pkg + "/cache/a.dat", 1500),
                put("Android/data/" + pkg + "/cache/v/b.mp4", 2500),
                put("Android/data/" + pkg + "/files/c.dat", 3500)};
        // This file belongs to a different package and must survive the clean, which shows the
        // clean is limited to pkg.
        File other = put("Android/data/com.other/cache/d.dat", 100);
        Intent intent = fromHome(pkg, shortcut);
        assertEquals(scanner.getName(), intent.getComponent().getClassName());
        // Resetting the static value to TIK_TOK means that, for the other two packages, the
        // scanner has to choose its app on its own.
        FileTikTok.sPackage = FileTikTok.TIK_TOK; // as in a new process: the screen alone picks its app
        ScanGate gate = new ScanGate();
        EventBus.getDefault().register(gate);
        // The scan blocks at its first gated event, the screen is stopped, and only then does
        // gate.open::countDown run as the meanwhile step, so scanning resumes with the screen in
        // the background.
        Activity screen = leaveAndReturn(scanner, intent, gate.open::countDown);
        // The gate is removed from the EventBus before the remaining steps, so later events are
        // not delivered to it.
        EventBus.getDefault().unregister(gate);
        // The clear button turning visible is the condition used to tell that the scan is over.
        waitFor(() -> screen.findViewById(R.id.btn_clear).getVisibility() == View.VISIBLE);
        RecyclerView list = screen.findViewById(R.id.lrv_linear);
        RecyclerView.Adapter rows = list.getAdapter();
        for (int i = 0; i < 3; i++) {
            // Rows are created and bound by hand through the adapter, so the checks do not wait on
            // the list's own layout pass.
            RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(i));
            rows.bindViewHolder(row, i);
            TextView size = row.itemView.findViewById(R.id.item_mb);
            // formatFileSize puts '-' between number and unit; the rows show a space there. For
            // example, row 1 expects formatFileSize(2500) with the '-' replaced.
            assertEquals(FileUtil.formatFileSize(1500 + 1000 * i).replace("-", " "), size.getText().toString());
        }
        // The header splits the size and the unit into two views, so they are rejoined with '-' to
        // compare against formatFileSize(7500).
        assertEquals(FileUtil.formatFileSize(7500), ((TextView) screen.findViewById(R.id.total_size)).getText()
                + "-" + ((TextView) screen.findViewById(R.id.total_unit)).getText());

        screen.findViewById(R.id.btn_clear).performClick();
        Intent clean = next();
        assertEquals(animation.getName(), clean.getComponent().getClassName());
        // Six seconds of looper time pass while the animation screen is stopped, and it must start
        // no further screen during that time.
        leaveAndReturn(animation, clean, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertNull(next());
        });
        // All three pkg files, including the nested v/b.mp4, must be gone, so every category is
        // cleaned.
        waitFor(() -> !files[0].exists() && !files[1].exists() && !files[2].exists());
        assertTrue(other.exists());
        // After the return, another six seconds let the animation finish and ask for
        // FinishAnimationActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent done = next();
        assertEquals(FinishAnimationActivity.class.getName(), done.getComponent().getClassName());
        return done;
    }

    private static String type(Intent finishAnimation) {
        // Each test compares this extra with a FinishActivity event type to tell which clean
        // finished.
        return finishAnimation.getStringExtra("FINISH_ANIMATION_TYPE");
    }

    @Test
    public void tikTokCleansItsCache() throws Exception {
        Intent done = cleanFlow("com.ss.android.ugc.aweme", R.id.rl_tiktok, TikTokActivity.class, TikTokAnimationActivity.class);
        assertEquals(FinishActivity.EVENT_TYPE_TIK_TOK, type(done));
    }

    @Test
    public void kuaishouCleansItsCache() throws Exception {
        // This uses the same animation screen as the first test, so only the finish type tells the
        // two flows apart.
        Intent done = cleanFlow("com.smile.gifmaker", R.id.rl_ks, KSActivity.class, TikTokAnimationActivity.class);
        assertEquals(FinishActivity.EVENT_TYPE_KS, type(done));
    }

    @Test
    public void waterMelonCleansOnceInThirtyMinutes() throws Exception {
        String pkg = "com.ss.android.article.video";
        Intent done = cleanFlow(pkg, R.id.rl_water, WaterMelonVideoActivity.class, WaterMelonAnimationActivity.class);
        assertEquals(FinishActivity.EVENT_TYPE_WATER_MELON, type(done));
        // The stored value is read as a long with a default of 0, so any positive number shows
        // that the clean recorded a time.
        assertTrue((long) SharePreferenceUtil.get(RuntimeEnvironment.getApplication(), "SP_WATER_MELON_30_MINUTE", 0L) > 0);

        // A second tap right after the clean goes straight to FinishActivity with
        // EVENT_TYPE_WATER_MELON instead of opening the scanner again.
        Intent again = fromHome(pkg, R.id.rl_water);
        assertEquals(FinishActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(FinishActivity.EVENT_TYPE_WATER_MELON, again.getStringExtra(FinishActivity.FINISH_TYPE));
        assertTrue(FAdsPreference.getBoolean("SP_WATER_MELON_30_MINUTE_FLAG"));
    }

    @Test
    public void nothingFoundLeadsToThePageThatSharesTheApp() throws Exception {
        // No files are put, so the scan finds nothing and the clear button leads to
        // TikTokFinishActivity instead of the animation.
        Intent intent = fromHome("com.ss.android.ugc.aweme", R.id.rl_tiktok);
        Activity screen = open(TikTokActivity.class, intent);
        waitFor(() -> screen.findViewById(R.id.btn_clear).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_clear).performClick();
        Intent nothing = next();
        assertEquals(TikTokFinishActivity.class.getName(), nothing.getComponent().getClassName());
        Activity page = open(TikTokFinishActivity.class, nothing);
        page.findViewById(R.id.ll_share).performClick();
        // Sharing goes through a system chooser; the share intent it wraps is read from
        // EXTRA_INTENT.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(page.getString(R.string.app_name)));
    }
}
