/*
 * Runs the app inside Robolectric by hand and reports what a user would see. start() first
 * prepares the simulated phone: permissions, a storage copy, a battery broadcast, extra installed
 * packages and the server preference. It then launches one activity and alternates clicks with
 * settle() and show(). settle() advances the main looper in 50 ms steps over a wall-clock window,
 * builds the services and activities the app starts, and answers its permission requests. Each
 * newly started activity becomes sTop and the previous window goes into sOthers, so roots() counts
 * only sTop's window plus windows that belong to no activity. find() searches those roots, and
 * show() draws them into one PNG and prints their texts.
 */
package com.anythink.net;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.anythink.net.service.SpeedTestService;
import com.anythink.net.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's try, not part of the test suite (its name matches no surefire pattern):
 * starts the app the way a launcher does, or the activity named by -Dtry.activity, prints the
 * texts on screen and writes a screenshot under target/try/ (or -Dbuild.dir's try/).
 * -Dtry.click=TEXT then clicks the view showing TEXT (a dialog button, a row) and prints the
 * screen again; -Dtry.wait=SECONDS lets longer work (scans, the speed test) run between the steps;
 * -Dtry.grant=true allows the runtime permissions the app asks for, as the user would in the
 * system's dialog (without it the user denies them); -Dtry.storage=DIR copies DIR onto the phone's
 * storage first, -Dtry.apps=PACKAGE,... installs other apps on it, and -Dtry.server=URL sets the
 * speed-test server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppTry {

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean is true only when the property is exactly "true" (any case), and the
        // app's own manifest supplies the permission list.
        if (Boolean.getBoolean("try.grant")) { // the user allows every permission the system asks for
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication()
                    .getPackageManager().getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                            PackageManager.GET_PERMISSIONS).requestedPermissions);
        }
        String storage = System.getProperty("try.storage", "");
        if (!storage.isEmpty()) { // the files the user has on the phone's storage
            // Files.walk yields the source directory itself first, which relativizes to "" and
            // resolves to the storage root. Parents also come before their children, so every
            // directory exists before files are copied into it.
            java.nio.file.Path from = new File(storage).getAbsoluteFile().toPath();
            java.nio.file.Path to = android.os.Environment.getExternalStorageDirectory().toPath();
            try (java.util.stream.Stream<java.nio.file.Path> paths = java.nio.file.Files.walk(from)) {
                // Casting the method reference to Iterable lets a for-each loop consume the stream
                // once, and the try block closes it.
                for (java.nio.file.Path path : (Iterable<java.nio.file.Path>) paths::iterator) {
                    java.nio.file.Path target = to.resolve(from.relativize(path).toString());
                    if (java.nio.file.Files.isDirectory(path)) java.nio.file.Files.createDirectories(target);
                    else java.nio.file.Files.copy(path, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
            System.out.println("[try] storage " + to + " holds a copy of " + from);
        }
        // the phone's battery, which the host lacks, and the other apps installed on it (-Dtry.apps)
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 56).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 372).putExtra(BatteryManager.EXTRA_VOLTAGE, 3900)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        // An absent property splits to a single "", and the isEmpty check skips it along with
        // empty items from stray commas such as "a,,b".
        for (String pkg : System.getProperty("try.apps", "").split(",")) {
            if (pkg.isEmpty()) continue;
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            // The label is the last dotted segment, so "com.example.app" gives "app". A name
            // without a dot gives lastIndexOf -1, substring(0) and the whole name.
            info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // The "" default keeps a missing property from reaching isEmpty as null.
        if (!System.getProperty("try.server", "").isEmpty()) { // the speed-test server setting
            SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), SpeedTestService.SP_SPEED_TEST_SERVER,
                    System.getProperty("try.server"));
        }
        String name = System.getProperty("try.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            // The class name is needed for Class.forName, and get(0) requires the manifest to
            // declare at least one launcher activity.
            List<ResolveInfo> matches = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(new Intent(Intent.ACTION_MAIN)
                            .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), 0);
            name = matches.get(0).activityInfo.name;
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        } else {
            // A named activity gets a bare explicit intent, with none of the launcher's action or
            // category.
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        // setup() takes the activity through create, start, resume and visible before visible()
        // marks its window as app-visible.
        sTop = visible(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get());
        settle();
        show(sTop.getClass().getSimpleName());
        // Clicks run in the order given, and the first missing text stops the rest so they are not
        // tried on an unexpected screen.
        for (String text : System.getProperty("try.click", "").split(",")) {
            if (text.isEmpty()) continue;
            View view = find(text);
            if (view == null) {
                System.out.println("[try] nothing shows \"" + text + "\"");
                break;
            }
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
            settle();
            // The screenshot name joins the activity and the clicked text, for example
            // "MainActivity-OK".
            show(sTop.getClass().getSimpleName() + "-" + text);
        }
    }

    /**
     * Changes whenever settle() builds a newly started activity, and roots(), show() and the
     * permission answers always work on this current one.
     */
    private static Activity sTop;
    /**
     * The request already answered, compared by identity because getLastRequestedPermission keeps
     * returning the same object.
     */
    private static ShadowActivity.PermissionsRequest sAnswered;
    /**
     * The last toast already printed, so each toast is reported once.
     */
    private static android.widget.Toast sToast;

    /** Runs the main looper, and the activities and services started meanwhile, for -Dtry.wait seconds (default 2). */
    private static void settle() throws Exception {
        // The default "2" gives a 2000 ms window, and a non-numeric value makes parseInt throw
        // before anything runs.
        long end = System.currentTimeMillis() + 1000L * Integer.parseInt(System.getProperty("try.wait", "2"));
        while (System.currentTimeMillis() < end) {
            // idleFor moves the paused looper's clock 50 ms and runs what falls due. Together with
            // the 50 ms sleep below, simulated time roughly keeps pace with background threads.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // the clock runs as it would
            // getNextStartedService removes each intent from the queue. Every intent gets a fresh
            // service instance with onCreate and then onStartCommand (flags 0, startId 1).
            for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s)
                        .create().startCommand(0, 1);
            }
            ShadowActivity.PermissionsRequest request = shadowOf(sTop).getLastRequestedPermission();
            if (request != null && request != sAnswered) { // the user answers the system's dialog
                sAnswered = request;
                // Every permission in one request gets the same answer, taken from try.grant.
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, Boolean.getBoolean("try.grant")
                        ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                System.out.println("[try] answered " + java.util.Arrays.toString(request.requestedPermissions));
                // The answer goes to whichever activity is on top when the request is noticed.
                sTop.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            for (Intent a; (a = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Implicit intents, such as a share or a view action, have no component and are
                // only printed, never started.
                if (a.getComponent() == null) {
                    System.out.println("[try] sent " + a);
                    continue;
                }
                System.out.println("[try] started " + a.getComponent().getClassName());
                // The previous window is recorded so roots() skips it. That activity is neither
                // paused nor destroyed.
                sOthers.add(sTop.getWindow().getDecorView());
                sTop = visible(Robolectric.buildActivity(Class.forName(a.getComponent().getClassName())
                        .asSubclass(Activity.class), a).setup().get());
            }
            Thread.sleep(50);
        }
    }

    /** The host leaves a new window app-invisible, which keeps animations on their first frame. */
    private static Activity visible(Activity activity) {
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        return activity;
    }

    /**
     * Decor views of activities that have been covered, filled only by settle().
     */
    private static final List<View> sOthers = new java.util.ArrayList<>();

    /** The top activity's window, then the windows (dialogs) that are not another activity's. */
    private static List<View> roots() {
        // Index 0 is always sTop's window, and the remaining roots follow in the order of
        // getViewRootNames. contains() compares Views by identity.
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> roots = new java.util.ArrayList<>();
        roots.add(sTop.getWindow().getDecorView());
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (!roots.contains(root) && !sOthers.contains(root)) roots.add(root);
        }
        return roots;
    }

    private static View find(String text) {
        List<View> roots = roots();
        // Searching from the last root backwards lets a dialog that sits over the activity win
        // over text underneath it. Within a root the search is depth-first in child order, and the
        // first match wins.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View view, String text) {
        // Invisible or gone views, and views whose area is fully clipped or off screen
        // (getGlobalVisibleRect false), are skipped together with their subtrees.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        // Only an exact, case-sensitive match of the whole text counts.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void show(String name) throws Exception {
        List<View> roots = roots();
        View base = roots.get(0);
        // The bitmap takes the activity window's size, so any part of a dialog beyond it is
        // clipped. With w411dp-h891dp at xhdpi (2x) that is 822 by 1782 px.
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        System.out.println("[try] ===== " + name + " =====");
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            // A 600 px wide dialog on the 822 px window is placed at x = (822 - 600) / 2 = 111.
            if (root != base && at[0] == 0 && at[1] == 0) { // the host leaves dialogs unplaced: centre them
                at[0] = (base.getWidth() - root.getWidth()) / 2;
                at[1] = (base.getHeight() - root.getHeight()) / 2;
            }
            // save/restore undoes each translation, so offsets do not pile up from one root to the
            // next.
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
            print(root);
        }
        // Without build.dir this writes target/try/<name>.png relative to the working directory,
        // and mkdirs creates try/ when it is missing.
        File out = new File(System.getProperty("build.dir", "target") + "/try/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[try] screenshot: " + out.getAbsolutePath());
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != sToast) {
            sToast = ShadowToast.getLatestToast();
            System.out.println("[try] toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        // Unlike find(), clipped texts are still printed; only invisible or gone views and their
        // subtrees are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[try] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
