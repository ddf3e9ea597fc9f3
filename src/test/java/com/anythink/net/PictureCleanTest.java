/*
 * Checks the picture cleaner end to end. Files of known sizes are placed in emulated storage and
 * the scanning activity is started. The test then reads its two tabbed lists, selects cells and
 * deletes. A cell is found by its size text, so sizes go through the same short-size formatting as
 * the cells. Storage is emptied before each test and screens are closed after it, so counts start
 * from the files a test puts. Latches from CleanScreens hold work back so that a list can be seen
 * before its sorted entries arrive.
 */
package com.anythink.net;

import static com.anythink.net.CleanScreens.cell;
import static com.anythink.net.CleanScreens.check;
import static com.anythink.net.CleanScreens.deleteSelected;
import static com.anythink.net.CleanScreens.page;
import static com.anythink.net.CleanScreens.put;
import static com.anythink.net.CleanScreens.start;
import static com.anythink.net.CleanScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.activity.PictureScanningActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * J10: picture clean, from the result page's shortcut.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureCleanTest {

    @Before
    public void setUp() {
        // Each test must begin with no files, or leftovers from another test would add cells to
        // the tabs.
        CleanScreens.emptyStorage();
    }

    @After
    public void tearDown() {
        // Closing every opened screen keeps one test's activities from receiving another test's
        // work.
        CleanScreens.closeAll();
    }

    /** As the picture cells show a size. */
    private static String size(long bytes) {
        // Every size passed to cell() goes through this helper, so a change to the cells' size
        // format must be mirrored here.
        return Formatter.formatShortFileSize(RuntimeEnvironment.getApplication(), bytes).toUpperCase();
    }

    private static Activity scan() {
        // The pager turns visible once scanning has finished, which is when the pages can be read.
        Activity activity = start(PictureScanningActivity::start, PictureScanningActivity.class);
        waitFor(() -> activity.findViewById(R.id.view_pager).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void tabsListPicturesAndDeleteSelected() throws Exception {
        // The five files spread over the tabs: the thumbnail and the app-data picture belong on
        // the first tab, the two screenshots on the second, and the camera photo on neither; only
        // the thumbnail's handle is kept, because it is the one expected to be deleted.
        File thumbnail = put("DCIM/.thumbnails/t.jpg", 1000, 1);
        put("Android/data/com.some.app/files/p.png", 2000, 1);
        put("DCIM/Screenshots/s.png", 3000, 1);
        put("Pictures/Screenshots/s.jpg", 4000, 1);
        put("DCIM/Camera/photo.jpg", 5000, 1);

        // This latch is taken before the activity starts, so the scan cannot finish before the
        // second latch is queued behind it.
        CountDownLatch scan = CleanScreens.holdFileThread();
        Activity activity = start(PictureScanningActivity::start, PictureScanningActivity.class);
        CountDownLatch sorting = CleanScreens.holdFileThread(); // behind the scan, ahead of the pages' sorting
        scan.countDown();
        waitFor(() -> activity.findViewById(R.id.view_pager).getVisibility() == View.VISIBLE);
        // page() switches to the first tab and returns its list; at this point sorting is still
        // held back.
        RecyclerView cache = page(activity, 0);
        CleanScreens.release(sorting);
        assertEquals(0, cache.getAdapter().getItemCount()); // the sorted entries reach the list on the main thread
        waitFor(() -> cache.getAdapter().getItemCount() == 2);
        assertNotNull(cell(cache, size(1000)));
        assertNotNull(cell(cache, size(2000)));

        // select all, then one less: the delete button shows what stays selected
        View root = (View) cache.getParent();
        // Select-all followed by unchecking the 1000 cell leaves only the 2000 entry selected, so
        // the delete button must read the delete label followed by the 2000 size.
        root.findViewById(R.id.select_all).performClick();
        check(cell(cache, size(1000)));
        TextView delete = root.findViewById(R.id.delete_button);
        waitFor(() -> delete.getText().toString().equals(activity.getString(R.string.delete_text) + size(2000)));
        check(cell(cache, size(2000)));
        // Screenshots from both DCIM/Screenshots and Pictures/Screenshots land on the second tab,
        // giving two items.
        RecyclerView screens = page(activity, 1);
        waitFor(() -> screens.getAdapter().getItemCount() == 2);
        assertNotNull(cell(screens, size(3000)));
        assertNotNull(cell(screens, size(4000)));

        // The first tab is shown again before deleting, so the deletion acts on the cache list.
        page(activity, 0);
        deleteSelected(activity, cache, size(1000));
        // Both conditions are awaited together: the thumbnail leaves the disk and the list drops
        // to one entry, the 2000 cell, while the unlisted camera photo stays.
        waitFor(() -> !thumbnail.exists() && cache.getAdapter().getItemCount() == 1);
        assertNotNull(cell(cache, size(2000)));
        assertTrue(new File(CleanScreens.storage, "DCIM/Camera/photo.jpg").exists());
    }

    @Test
    public void emptyStorageShowsEmptyState() {
        Activity activity = scan();
        // Both tabs are checked, because each one has its own empty state.
        for (int position = 0; position < 2; position++) {
            View root = (View) page(activity, position).getParent();
            waitFor(() -> root.findViewById(R.id.no_content_container).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, root.findViewById(R.id.file_list).getVisibility());
            // isShown is false when the view or any ancestor is not visible, so this covers a
            // hidden container at any level.
            assertFalse(root.findViewById(R.id.bottom_action_container).isShown());
        }
    }
}
