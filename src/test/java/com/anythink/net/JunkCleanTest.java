/*
 * Robolectric tests of the home arc's junk scan and of the clean in RubbishActivity. The static
 * helpers are shared: prepare resets the shared state before each test, open builds a screen and
 * records its controller in screens, and closeScreens idles and destroys every recorded screen.
 * waitFor polls with a ten-second deadline, sleeping in real time so that worker threads progress
 * and idling the main looper so their posts are delivered. The tests cover four junk files cleaned
 * while unrelated files survive, no scan within thirty minutes of a clean, and zero sizes on an
 * empty storage.
 */
package com.anythink.net;

import static com.anythink.net.NetScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.anythink.net.activity.FinishActivity;
import com.anythink.net.activity.MainActivity;
import com.anythink.net.activity.RubbishActivity;
import com.anythink.net.fragment.MainFragment;
import com.anythink.net.model.RubbishUiModel;
import com.anythink.net.utils.SharePreferenceUtil;
import com.anythink.net.utils.file.FileUtil;
import com.library.utils.FAdsPreference;

import butterknife.internal.DebouncingOnClickListener;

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
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * J2: the home arc's junk scan and the clean in RubbishActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class JunkCleanTest {

    /**
     * Controllers of the screens open in the current test; closeScreens empties the list.
     */
    static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        prepare();
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    /**
     * Storage access granted, consent given, an empty storage and no earlier scan; ButterKnife's
     * clicks enabled again if an earlier test ended before their re-enabling ran.
     */
    static void prepare() throws Exception {
        // The flag is private and static, so it is opened by reflection and set with a null
        // receiver.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FAdsPreference.pushBoolean("SP_PRIVACY_AGREE", true);
        // mArrayList is static. Without this, an earlier test's scan results would remain and
        // would break the empty-list and four-entry checks.
        MainFragment.mArrayList.clear();
        // Empties the storage root while keeping the root directory itself.
        delete(Environment.getExternalStorageDirectory());
    }

    private static void delete(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a plain file, which ends the recursion there.
        for (int i = 0; files != null && i < files.length; i++) {
            // Children are removed before their directory, because File.delete fails on a
            // directory that is not empty.
            delete(files[i]);
            files[i].delete();
        }
    }

    static void closeScreens() {
        // Lets pending posted work run while the screens are still alive, before they are
        // destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> screen : screens) {
            // setup() left each screen resumed, so it is pause, stop, then destroy.
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    static File put(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // Writes size zero bytes; only the length matters to the scan.
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume; the controller is kept so closeScreens can
        // destroy it.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    static Intent next() {
        // Removes and returns the oldest recorded activity start, or null when none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // Fails once ten seconds of real time have passed without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts home as the launcher does and waits until the arc shows the scan's size. */
    private MainActivity scannedHome() throws InterruptedException {
        // A null intent, as the test has no launcher extras to pass.
        MainActivity home = open(MainActivity.class, null);
        // The arc title switches to cache_arc_title only when the scan's size is shown, so that
        // switch is the finished signal.
        waitFor(() -> text(home, R.id.tv_arc_title).equals(home.getString(R.string.cache_arc_title)));
        return home;
    }

    @Test
    public void homeArcScansJunkAndRubbishScreenCleansIt() throws Exception {
        // One file each in an app's cache folder, Download (.apk), a .log and a .tmp at the root:
        // 1500 + 2500 + 3500 + 4500 = 12000 B of junk.
        File[] junk = {put("Android/data/com.demo/cache/a.bin", 1500), put("Download/b.apk", 2500),
                put("logs/c.log", 3500), put("d.tmp", 4500)};
        File photo = put("DCIM/photo.jpg", 600);
        // A photo and a file in an app's files folder; neither should count as junk or be deleted.
        File appFile = put("Android/data/com.demo/files/e.bin", 700);

        MainActivity home = scannedHome();
        long[] sizes = new long[4];
        for (int i = 0; i < 4; i++) {
            // Each of the first four scan entries holds exactly one junk file's size, in the order
            // the assertion lists.
            sizes[i] = MainFragment.mArrayList.get(i).getSize();
        }
        assertEquals("[1500, 2500, 3500, 4500]", Arrays.toString(sizes));
        String sum = FileUtil.formatFileSize(12000);
        // The size and unit views are joined with "-" to match the form that formatFileSize
        // returns for 12000.
        assertEquals(sum, text(home, R.id.tv_arc_size) + "-" + text(home, R.id.tv_arc_unit));

        // The arc click only records a start of RubbishActivity; open then builds that screen from
        // the recorded intent.
        home.findViewById(R.id.rl_arc).performClick();
        Intent rubbish = next();
        assertEquals(RubbishActivity.class.getName(), rubbish.getComponent().getClassName());
        RubbishActivity screen = open(RubbishActivity.class, rubbish);
        assertEquals(sum, text(screen, R.id.total_size) + "-" + text(screen, R.id.total_unit));
        // Taken before the clear, so a stored SP_CACHE_30_MINUTE value at or after it shows that
        // this clean wrote the time.
        long before = System.currentTimeMillis();
        screen.findViewById(R.id.btn_clear).performClick();
        // The screen finishes itself when the clean is done.
        waitFor(screen::isFinishing);

        for (File file : junk) {
            assertFalse(file.getPath(), file.exists());
        }
        assertTrue(photo.exists() && appFile.exists());
        assertTrue((long) SharePreferenceUtil.get(screen, "SP_CACHE_30_MINUTE", 0L) >= before);
        Intent result = next();
        // The result screen is FinishActivity, marked with EVENT_DEEP_CLEAN.
        assertEquals(FinishActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(FinishActivity.EVENT_DEEP_CLEAN, result.getStringExtra(FinishActivity.FINISH_TYPE));
        // Event 1014 turns the arc to "clean".
        assertEquals(home.getString(R.string.cache_good), text(home, R.id.tv_arc_no_permission));
    }

    @Test
    public void noScanWithinThirtyMinutesOfAClean() throws Exception {
        put("d.tmp", 4500);
        // 29 minutes ago is inside the thirty-minute window, so opening home should skip the scan.
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "SP_CACHE_30_MINUTE",
                System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(29));
        MainActivity home = open(MainActivity.class, null);
        // Real time plus an idle gives a background scan the chance to post its results. The empty
        // list therefore shows that no scan ran, not merely that it was slow.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.cache_good), text(home, R.id.tv_arc_no_permission));
        assertTrue(MainFragment.mArrayList.isEmpty());
    }

    @Test
    public void emptyStorageGivesZeroSizes() throws Exception {
        MainActivity home = scannedHome();
        // An empty storage still yields four entries, each of size 0.
        assertEquals(4, MainFragment.mArrayList.size());
        for (RubbishUiModel model : MainFragment.mArrayList) {
            assertEquals(0, model.getSize());
        }
        // Joined without a separator, the two views read "0B".
        assertEquals("0B", text(home, R.id.tv_arc_size) + text(home, R.id.tv_arc_unit));
    }
}
