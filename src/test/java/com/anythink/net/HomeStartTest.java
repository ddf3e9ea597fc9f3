/*
 * Robolectric tests of the launcher start path. Each test builds MainActivity from the intent the
 * PackageManager resolves for MAIN/LAUNCHER. They check that the dialog tagged "PRIVACY" appears
 * while SP_PRIVACY_AGREE is unset, and that agreeing stores the flag, starts
 * KeepLiveNotificationService once and shows the home rows. Refusing must finish the activity and
 * start nothing. The static helpers idle the main looper, click by climbing to a clickable
 * ancestor and search the view tree for visible text; KeepAliveTrackingTest reuses find and click.
 * Keep-alive starts are counted from every service intent the shadow application has recorded.
 */
package com.anythink.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import com.anythink.net.activity.MainActivity;
import com.anythink.net.activity.SettingActivity;
import com.fanjun.keeplive.KeepLiveNotificationService;
import com.library.utils.FAdsPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J1: the launcher start asks for privacy consent once, agreeing sets up the SDKs and shows home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class HomeStartTest {

    @Test
    public void launcherStartAsksConsentOnceThenShowsHome() {
        Application app = RuntimeEnvironment.getApplication();
        // the main-process hook of MainApplication ran at the process start, without the SDKs
        assertSame(app, MainApplication.getInstance());
        // No keep-alive start is recorded before any activity exists, so the process start alone
        // did not start the service.
        assertEquals(0, keepAliveStarts(app));
        MainActivity first = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();
        // Runs the main-looper work posted during setup(), so anything posted while showing the
        // dialog has run before the fragment lookup.
        idle();
        assertTrue(first.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        DialogFragment consent = (DialogFragment) first.getSupportFragmentManager().findFragmentByTag("PRIVACY");
        assertNotNull(consent);
        // find prunes views that are not VISIBLE, so this passes when the row is either missing or
        // hidden behind the dialog.
        assertNull(find(first.getWindow().getDecorView(), "超强省电"));

        // The match is the text view itself; click climbs to its nearest clickable ancestor,
        // performs the click, then idles so the dialog's result is applied.
        click(find(consent.getDialog().getWindow().getDecorView(), "同意"));
        assertTrue(FAdsPreference.getBoolean("SP_PRIVACY_AGREE"));
        // Exactly one recorded start: agreeing starts the service once.
        assertEquals(1, keepAliveStarts(app));
        View home = first.getWindow().getDecorView();
        for (String row : new String[]{"爱机守护宝", "手机加速", "通知清理", "超强省电", "病毒查杀", "WIFI加速", "手机降温", "图片专清"}) {
            // The row title doubles as the assertion message, so a failure names the missing row.
            assertNotNull(row, find(home, row));
        }
        click(find(home, "设置"));
        // The shadow records the requested start instead of performing it; getNextStartedActivity
        // removes that intent from the queue.
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The stored flag outlives the first activity, so the second launch must skip the dialog.
        // The count staying at 1 shows this launch did not start the service again.
        MainActivity later = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();
        idle();
        assertNull(later.getSupportFragmentManager().findFragmentByTag("PRIVACY"));
        assertNotNull(find(later.getWindow().getDecorView(), "病毒查杀"));
        assertEquals(1, keepAliveStarts(app));
    }

    @Test
    public void storedConsentSetsUpTheSdksAtProcessStart() {
        Application app = RuntimeEnvironment.getApplication();
        // The flag is stored before onCreate runs again on the same application, which stands in
        // for a process start that already has consent.
        FAdsPreference.pushBoolean("SP_PRIVACY_AGREE", true);
        app.onCreate();
        assertEquals(1, keepAliveStarts(app));
    }

    @Test
    public void refusingConsentClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();
        idle();
        DialogFragment consent = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PRIVACY");
        // The refuse button; the test then checks that the activity finishes, the flag stays false
        // and no service starts.
        click(find(consent.getDialog().getWindow().getDecorView(), "不同意并退出"));
        assertTrue(activity.isFinishing());
        assertFalse(FAdsPreference.getBoolean("SP_PRIVACY_AGREE"));
        assertEquals(0, keepAliveStarts(RuntimeEnvironment.getApplication()));
    }

    /** The launcher's intent, resolved through the PackageManager as a launcher does. */
    static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // Restricted to this package so only the app's own launcher entry matches.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first match. get(0) throws if no activity declares the launcher category.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        // Makes the intent explicit with the resolved class, so buildActivity receives what a
        // launcher would send.
        return main.setClassName(app, info.activityInfo.name);
    }

    private static int keepAliveStarts(Application app) {
        int count = 0;
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            // Matched by component class name, counting each recorded start rather than distinct
            // services.
            if (KeepLiveNotificationService.class.getName().equals(intent.getComponent().getClassName())) count++;
        }
        return count;
    }

    static void idle() {
        // Runs tasks that are due now without advancing the looper clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** The visible view showing exactly this text, or null. */
    static View find(View view, String text) {
        // A hidden view also hides its subtree, because the recursion stops there.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Exact whole-text match; the search is depth-first, so the first match in child order
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
