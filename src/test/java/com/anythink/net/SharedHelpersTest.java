/*
 * Pins down the shared helpers with direct calls. These cover FileUtil's size strings at unit
 * boundaries, SharePreferenceUtil's typed round trips and defaults, AppCacheHelper's due windows
 * and risk count, LRecyclerView's header offsets and the speed-up page's leave dialog. The window
 * tests mark a task done, see that it is not due, then advance the main looper's clock past the
 * window and see it due again. The list test lays out a header and three items at a fixed 400 by
 * 1000 size and records which adapter positions are bound and clicked.
 */
package com.anythink.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.activity.SpeedUpActivity;
import com.anythink.net.utils.SharePreferenceUtil;
import com.anythink.net.utils.file.FileUtil;
import com.anythink.net.utils.sp.helper.AppCacheHelper;
import com.anythink.net.views.recycleview.LRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shared helpers' rules that the jobs rest on: size units, typed preferences, due windows
 * and the list's header offsets. The window tests instrument AppCacheHelper's package so that
 * its System.currentTimeMillis follows the looper clock they advance.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fileSizeUnitsAtEachBoundary() {
        // Units step by 1000: 999 stays in bytes and 1000 becomes 1.0-KB.
        assertEquals("0-B", FileUtil.formatFileSize(0));
        assertEquals("999-B", FileUtil.formatFileSize(999));
        assertEquals("1.0-KB", FileUtil.formatFileSize(1000));
        assertEquals("1.5-KB", FileUtil.formatFileSize(1500));
        // 999_999 bytes is expected as 1.0-MB rather than 1000.0-KB, so a value that rounds up to
        // 1000 of one unit is shown in the next unit.
        assertEquals("1.0-MB", FileUtil.formatFileSize(999_999));
        assertEquals("1.0-MB", FileUtil.formatFileSize(1_000_000));
        // G is the largest unit and has no B, so 2.5 trillion bytes reads 2500.0-G.
        assertEquals("1.0-G", FileUtil.formatFileSize(1_000_000_000L));
        assertEquals("2500.0-G", FileUtil.formatFileSize(2_500_000_000_000L));
    }

    @Test
    public void preferencesKeepEachType() {
        // A long beyond the int range checks that it is stored without narrowing.
        SharePreferenceUtil.put(app, "long", 5_000_000_000L);
        SharePreferenceUtil.put(app, "int", 42);
        SharePreferenceUtil.put(app, "bool", true);
        SharePreferenceUtil.put(app, "float", 36.5f);
        SharePreferenceUtil.put(app, "string", "7");

        assertEquals(5_000_000_000L, SharePreferenceUtil.get(app, "long", 0L));
        assertEquals(42, SharePreferenceUtil.get(app, "int", 0));
        assertEquals(true, SharePreferenceUtil.get(app, "bool", false));
        assertEquals(36.5f, SharePreferenceUtil.get(app, "float", 0f));
        assertEquals("7", SharePreferenceUtil.get(app, "string", "0"));
        // an absent key, or no context, gives the default
        assertEquals(0L, SharePreferenceUtil.get(app, "absent", 0L));
        // A null context returns the default instead of reading preferences.
        assertEquals("d", SharePreferenceUtil.get(null, "string", "d"));
    }

    @Test
    @Config(instrumentedPackages = "com.anythink.net.utils.sp")
    public void tasksAreDueAgainAfterTheirWindow() {
        // On fresh preferences each task starts out due.
        assertTrue(AppCacheHelper.needMemoryClean(app));
        AppCacheHelper.updateLastReducedMemory(app, 1234L);
        assertFalse(AppCacheHelper.needMemoryClean(app));
        assertEquals(1234L, AppCacheHelper.getLastReducedMemory(app));

        assertTrue(AppCacheHelper.needShowWechatAds(app));
        AppCacheHelper.updateWXCleanInterstitialTime(app);
        assertFalse(AppCacheHelper.needShowWechatAds(app));

        // Eleven minutes of looper time is enough for both windows, so each window is at most that
        // long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertTrue(AppCacheHelper.needMemoryClean(app));
        assertTrue(AppCacheHelper.needShowWechatAds(app));
    }

    @Test
    @Config(instrumentedPackages = "com.anythink.net.utils.sp")
    public void coolingNeedsHeatAndDueTime() {
        // 30 degrees is not hot enough to need cooling, while 42 is, so the threshold lies between
        // them.
        AppCacheHelper.updateCurrentTemperature(app, 30f);
        assertFalse(AppCacheHelper.needCooling(app));
        AppCacheHelper.updateCurrentTemperature(app, 42f);
        assertTrue(AppCacheHelper.needCooling(app));
        AppCacheHelper.updateNextCoolingTime(app);
        assertFalse(AppCacheHelper.needCooling(app));
        // The cooling window has passed after 31 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertTrue(AppCacheHelper.needCooling(app));
    }

    @Test
    public void riskCountCountsTheDueVirusChecks() {
        // Three virus checks are due on fresh state; marking the privacy and network ones leaves
        // only the killing check, which needVirusKilling reports.
        assertEquals(3, AppCacheHelper.getRiskCount(app));
        AppCacheHelper.updateNextPrivacyVirusTime(app);
        AppCacheHelper.updateNextNetworkVirusTime(app);
        assertEquals(1, AppCacheHelper.getRiskCount(app));
        assertTrue(AppCacheHelper.needVirusKilling(app));
        AppCacheHelper.updateNextKillingVirusTime(app);
        assertEquals(0, AppCacheHelper.getRiskCount(app));
        assertFalse(AppCacheHelper.needVirusKilling(app));
    }

    @Test
    public void listOffsetsItsHeader() {
        List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
        List<Integer> bound = new ArrayList<>();
        // The adapter records each position it binds, so the test can see which adapter index a
        // list position maps to.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                bound.add(position);
                ((TextView) holder.itemView).setText(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        LRecyclerView list = new LRecyclerView(app);
        // Without an animator, changes are applied on the next layout pass instead of being
        // animated.
        list.setItemAnimator(null);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        TextView header = new TextView(app);
        header.setText("header");
        // The header is added after the adapter is set, and it takes list position 0.
        list.addHeaderView(header);
        List<Integer> clicks = new ArrayList<>();
        list.setOnItemClickListener((view, position) -> clicks.add(position));
        layout(list);

        // One header plus three items gives four children, with the header first.
        assertEquals(4, list.getChildCount());
        assertEquals(header, list.getChildAt(0));
        // a click on the second item reports its index in the adapter
        list.getChildAt(2).performClick();
        // Child 2 is list position 2, and the click reports it as adapter position 1, with the
        // header subtracted.
        assertEquals(Arrays.asList(1), clicks);

        // the notify calls take list positions, the header counted
        bound.clear();
        // Position 2 counts the header, so only adapter item 1 is rebound.
        list.notifyItemChanged(2);
        layout(list);
        assertEquals(Arrays.asList(1), bound);

        // Removing item "a" is notified at list position 1; the header and two items remain, with
        // "b" now directly below the header.
        items.remove(0);
        list.notifyItemRemoved(1);
        layout(list);
        assertEquals(3, list.getChildCount());
        assertEquals("b", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void persuadeDialogStaysOrLeaves() {
        SpeedUpActivity activity = Robolectric.buildActivity(SpeedUpActivity.class).setup().get();
        // Back shows the persuade dialog; staying keeps the activity, and leaving finishes it.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        clickInPersuadeDialog(activity, "继续等待");
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        clickInPersuadeDialog(activity, "残忍离开");
        assertTrue(activity.isFinishing());
    }

    private static void clickInPersuadeDialog(SpeedUpActivity activity, String text) {
        // The dialog is looked up under the tag "SpeedUpActivity".
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SpeedUpActivity");
        View button = NetScreens.find(dialog.getView(), text);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        // An exact 400 by 1000 size gives the list room to lay out all four rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 1000);
    }
}
