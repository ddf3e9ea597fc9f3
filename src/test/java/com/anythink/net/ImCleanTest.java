/*
 * Robolectric tests of the two chat-app clean flows. Each test writes files under the emptied
 * external storage and opens WXScanActivity or QQScanActivity through its own static start method.
 * It treats the clear button becoming visible as the end of the scan. It then checks the
 * per-category sizes in the list rows and the total, follows a row's goto_clean into the matching
 * clean activity, and deletes, saves or previews files there. The scan screen stays open
 * throughout, so rows and total can be re-read after deletions made in the clean screen. The
 * figures use a base of 1000: 7000 B shows as "7.0 KB".
 */
package com.anythink.net;

import static com.anythink.net.CleanScreens.cell;
import static com.anythink.net.CleanScreens.check;
import static com.anythink.net.CleanScreens.confirm;
import static com.anythink.net.CleanScreens.deleteSelected;
import static com.anythink.net.CleanScreens.next;
import static com.anythink.net.CleanScreens.page;
import static com.anythink.net.CleanScreens.put;
import static com.anythink.net.CleanScreens.row;
import static com.anythink.net.CleanScreens.rowText;
import static com.anythink.net.CleanScreens.start;
import static com.anythink.net.CleanScreens.total;
import static com.anythink.net.CleanScreens.waitFor;
import static com.anythink.net.NetScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.activity.ViewPreviewActivity;
import com.anythink.net.activity.im.QQCleanActivity;
import com.anythink.net.activity.im.QQScanActivity;
import com.anythink.net.activity.im.WXCleanActivity;
import com.anythink.net.activity.im.WXScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

/**
 * J9: WeChat and QQ clean, from the result page's shortcuts.
 */
@RunWith(RobolectricTestRunner.class)
public class ImCleanTest {

    @Before
    public void setUp() {
        // Starts each test from an empty storage, so the sizes come only from the files this test
        // writes.
        CleanScreens.emptyStorage();
    }

    @After
    public void tearDown() {
        // Closes the screens a test opened, so one test's screens do not react to the next test's
        // actions.
        CleanScreens.closeAll();
    }

    @Test
    public void wechatScanCleansCacheDeletesTwiceAndSaves() throws IOException {
        // Three images of 1000, 2000 and 4000 B make the "7.0 KB" image row; these three files are
        // kept for the later delete and save steps.
        File a = put("tencent/MicroMsg/u1/image2/a.jpg", 1000, 1);
        File b = put("tencent/MicroMsg/u1/image2/b.jpg", 2000, 2);
        File c = put("tencent/MicroMsg/u1/image2/c.jpg", 4000, 3);
        put("tencent/MicroMsg/u1/video/v.mp4", 3000, 1);
        put("tencent/MicroMsg/u1/voice2/x.amr", 300, 1);
        put("tencent/MicroMsg/u1/emoji/e.gif", 500, 1);
        put("tencent/MicroMsg/Download/d.pdf", 600, 1);
        // sns (700 B) and the app cache file (800 B) together make the 1.5 KB cache figure.
        File sns = put("tencent/MicroMsg/u1/sns/s1", 700, 1);
        File cache = put("Android/data/com.tencent.mm/cache/c.tmp", 800, 1);
        // other.dat sits outside every category folder. It counts in no row and must survive the
        // clear.
        File other = put("tencent/MicroMsg/u1/other.dat", 900, 1);

        Activity scan = start(WXScanActivity::start, WXScanActivity.class);
        View clear = scan.findViewById(R.id.btn_clear);
        // The clear button is hidden until the scan finishes, so its visibility is the finished
        // signal.
        waitFor(() -> clear.getVisibility() == View.VISIBLE);
        RecyclerView rows = scan.findViewById(R.id.deep_clean_list);
        assertEquals("7.0 KB", rowText(rows, "图片"));
        assertEquals("3.0 KB", rowText(rows, "视频"));
        assertEquals("600 B", rowText(rows, "下载"));
        assertEquals("300 B", rowText(rows, "语音"));
        assertEquals("500 B", rowText(rows, "表情"));
        assertEquals("1.5 KB", text(scan, R.id.cache_size_text));
        // Total = 7000 + 3000 + 600 + 300 + 500 + 1500 = 12900 B, shown without a space as
        // "12.9KB".
        assertEquals("12.9KB", total(scan));

        // The clear removes only the cache category: 12900 − 1500 = 11400 gives "11.4KB", and
        // other.dat is left in place.
        clear.performClick();
        waitFor(() -> clear.getVisibility() == View.GONE);
        assertFalse(sns.exists() || cache.exists());
        assertTrue(other.exists());
        assertEquals("11.4KB", total(scan));

        row(rows, "图片").findViewById(R.id.goto_clean).performClick();
        // next starts the activity that the goto_clean click asked for and checks its class.
        Activity clean = next(WXCleanActivity.class);
        RecyclerView files = page(clean, 0);
        // The first tab lists the three images once the file work has posted them.
        waitFor(() -> files.getAdapter().getItemCount() == 3);

        // Selects the cell showing "1.0 KB" (file a) and deletes it. The still-open scan screen
        // then drops to 6000 B images and a 10400 B total.
        deleteSelected(clean, files, "1.0 KB");
        waitFor(() -> !a.exists() && files.getAdapter().getItemCount() == 2);
        assertEquals("6.0 KB", rowText(rows, "图片"));
        assertEquals("10.4KB", total(scan));
        // Deleting b (2000 B) leaves 4000 B of images and 8400 B in total.
        deleteSelected(clean, files, "2.0 KB");
        waitFor(() -> !b.exists() && files.getAdapter().getItemCount() == 1);
        assertEquals("4.0 KB", rowText(rows, "图片"));
        assertEquals("8.4KB", total(scan));

        // Checking the last image's cell enables save_to, which the wait below relies on.
        check(cell(files, "4.0 KB"));
        View saveTo = ((View) files.getParent()).findViewById(R.id.save_to);
        waitFor(saveTo::isEnabled);
        saveTo.performClick();
        // After the confirmation, the image is copied to DCIM/stormclean under its own name with
        // the same length, and the original stays.
        confirm(clean);
        File copy = new File(CleanScreens.storage, "DCIM/stormclean/c.jpg");
        waitFor(copy::exists);
        assertEquals(4000, copy.length());
        assertTrue(c.exists());

        // Clicking the cell itself, not its check box, opens the preview. A .jpg shows the image
        // view and hides the video player.
        cell(files, "4.0 KB").performClick();
        Activity preview = next(ViewPreviewActivity.class);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.jz_video).getVisibility());
    }

    @Test
    public void qqTabsSplitFilesByAgeAndPreviewVideo() throws Exception {
        // One video per value in ages, sized 1000 × (i + 1) B, so each video can be identified by
        // its size.
        long[] ages = {1, 10, 40, 100};
        for (int i = 0; i < ages.length; i++) {
            put("tencent/MobileQQ/shortvideo/v" + i + ".mp4", 1000 * (i + 1), ages[i]);
        }
        // A file under the app's QQfile_recv folder in Android/data counts as the 700 B download
        // row.
        put("Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/d.pdf", 700, 1);

        Activity scan = start(QQScanActivity::start, QQScanActivity.class);
        waitFor(() -> scan.findViewById(R.id.btn_clear).getVisibility() == View.VISIBLE);
        RecyclerView rows = scan.findViewById(R.id.deep_clean_list);
        // 1000 + 2000 + 3000 + 4000 = 10000 B of video.
        assertEquals("10.0 KB", rowText(rows, "视频"));
        assertEquals("700 B", rowText(rows, "下载"));
        assertEquals("0 B", rowText(rows, "图片"));

        row(rows, "视频").findViewById(R.id.goto_clean).performClick();
        // The latch is released only after the clean screen and its first page exist. The
        // empty-count check therefore runs before the main looper has been idled again.
        CountDownLatch held = CleanScreens.holdFileThread();
        Activity clean = next(QQCleanActivity.class);
        RecyclerView first = page(clean, 0);
        CleanScreens.release(held);
        assertEquals(0, first.getAdapter().getItemCount()); // the sorted entries reach the list on the main thread
        for (int i = 0; i < ages.length; i++) {
            RecyclerView files = page(clean, i);
            // Each tab i ends up with exactly one file: the video with ages[i], shown as "(i+1).0
            // KB". So the four age values fall into four different tabs.
            waitFor(() -> files.getAdapter().getItemCount() == 1);
            assertTrue(cell(files, (i + 1) + ".0 KB") != null);
        }

        // The first tab's video (v0.mp4) opens in the preview, with the video player shown and the
        // file name as the toolbar title.
        cell(page(clean, 0), "1.0 KB").performClick();
        Activity preview = next(ViewPreviewActivity.class);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.jz_video).getVisibility());
        assertEquals("v0.mp4", text(preview, R.id.toolbar_title));
    }
}
