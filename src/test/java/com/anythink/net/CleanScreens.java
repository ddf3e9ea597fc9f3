/*
 * Shared static helpers for file-clean tests, covering storage, screens and row lookup.
 * emptyStorage() must run first because it sets storage, which put() uses to place sized,
 * back-dated files. start() and next() build each screen from the intent the app actually queued
 * and record its controller for closeAll(). holdFileThread() and release() block FileExecutor and
 * then wait for it to drain. page(), layout() and find() lay out a pager page's RecyclerView at a
 * fixed size and locate a row by the text it shows.
 */
package com.anythink.net;

import static com.anythink.net.NetScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.anythink.net.utils.file.FileExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Shared steps of the file-clean tests: files on the test's storage, screens started the way the
 * app starts them, and waiting for the file thread.
 */
final class CleanScreens {

    /**
     * Null until emptyStorage() runs, and new File(null, path) resolves path against the working
     * directory instead.
     */
    static File storage;
    /**
     * Filled in the order screens open, and closeAll() tears them down in reverse.
     */
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    static void emptyStorage() {
        storage = Environment.getExternalStorageDirectory();
        // Only these four top-level folders are cleared, so other leftovers from earlier tests
        // remain.
        for (String dir : new String[]{"tencent", "Android", "DCIM", "Pictures"}) {
            deleteTree(new File(storage, dir));
        }
        // Read and write storage permission are granted, so screens that check them go on to scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Destroys the screens a test opened, so their bus subscribers go with them. */
    static void closeAll() {
        // The newest screen goes first and the first host last, each through pause, stop and
        // destroy.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        controllers.clear();
        // Runs the main-thread work that destroy posted before the next test starts.
        idle();
    }

    static File put(String path, int size, long ageDays) throws IOException {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        // The file holds size zero bytes, so its length is exactly size.
        Files.write(file.toPath(), new byte[size]);
        // The timestamp sits one minute short of ageDays, so ageDays 7 gives 6 days 23 h 59 m.
        // Time spent running the test then cannot push the file past that age. The boolean result
        // of setLastModified is ignored.
        file.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(ageDays) + 60_000);
        return file;
    }

    static void deleteTree(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        // delete() on a missing path simply returns false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /** Starts from a result-page-like host, then opens the screen it asked for. */
    static <T extends Activity> T start(Consumer<Context> start, Class<T> screen) {
        // The host is fully set up, and start receives it as a Context on which to call
        // startActivity.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        controllers.add(host);
        start.accept(host.get());
        return next(screen);
    }

    static <T extends Activity> T next(Class<T> screen) {
        // Idling first lets a startActivity posted to the main looper reach the queue.
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Comparing full class names makes the test fail when the app opened some other screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the queued intent passes its extras to the screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Holds the file thread until {@link #release} lets it run its queue, the main thread waiting. */
    static CountDownLatch holdFileThread() {
        CountDownLatch hold = new CountDownLatch(1);
        // The task blocks whatever thread runs it until the latch is counted down.
        FileExecutor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and lets the task end.
                Thread.currentThread().interrupt();
            }
        });
        return hold;
    }

    static void release(CountDownLatch hold) throws InterruptedException {
        hold.countDown();
        CountDownLatch drained = new CountDownLatch(1);
        // The marker task queues behind the released work, and the assertion fails if it has not
        // run within 10 s.
        FileExecutor.execute(drained::countDown);
        assertTrue(drained.await(10, TimeUnit.SECONDS));
    }

    static void idle() {
        // Runs main-looper tasks due within the next 20 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s of wall clock. The condition is tested after each idle, so one that
        // already holds returns after a single idle.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String total(Activity scan) {
        // If those views show "12.5" and "MB" the result is "12.5MB", with no space.
        return text(scan, R.id.total_size) + text(scan, R.id.total_unit);
    }

    /** The list of a pager page, laid out so its rows exist. */
    static RecyclerView page(Activity activity, int position) {
        FragmentActivity host = (FragmentActivity) activity;
        // setCurrentItem followed by idle lets the pager create the page's fragment.
        // findFragmentByTag uses FragmentPagerAdapter's "android:switcher:<pager id>:<position>"
        // tag and returns null for a page it has not created.
        host.<ViewPager>findViewById(R.id.view_pager).setCurrentItem(position);
        idle();
        Fragment fragment = host.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return fragment.requireView().findViewById(R.id.file_list);
    }

    static void layout(RecyclerView list) {
        // A fixed 1080 by 1920 px measure and layout makes RecyclerView bind rows for that area
        // only, so rows below it never become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    static View row(RecyclerView list, String title) {
        return find(list, R.id.reassured_title, title);
    }

    static String rowText(RecyclerView list, String title) {
        return ((TextView) row(list, title).findViewById(R.id.reassured_text)).getText().toString();
    }

    static View cell(RecyclerView list, String size) {
        return find(list, R.id.file_size, size);
    }

    /**
     * Returns the first laid-out row whose view id shows exactly text, and throws an
     * AssertionError naming text when none does.
     */
    static View find(RecyclerView list, int id, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (text.equals(((TextView) child.findViewById(id)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static void check(View cell) {
        cell.findViewById(R.id.checkbox).performClick();
        idle();
    }

    /** Selects the cell of that size, presses its page's delete button and confirms. */
    static void deleteSelected(Activity activity, RecyclerView list, String size) {
        check(cell(list, size));
        // The delete button is looked up in the list's parent, the page layout that holds both.
        View delete = ((View) list.getParent()).findViewById(R.id.delete_button);
        // The button may become enabled only after the selection is processed, so this polls
        // rather than checking once.
        waitFor(delete::isEnabled);
        delete.performClick();
        confirm(activity);
    }

    /** Presses the positive button of the dialog on screen. */
    static void confirm(Activity activity) {
        idle();
        // The dialog fragment is found under the "Dynamic" tag, and the assertion fails if no
        // button with that text is clicked.
        Fragment dialog = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("Dynamic");
        assertTrue(NetScreens.click(dialog.requireView(), "确定"));
        idle();
    }
}
