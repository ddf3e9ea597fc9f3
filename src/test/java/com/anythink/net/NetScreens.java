package com.anythink.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.net.activity.MainActivity;
import com.library.utils.FAdsPreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the virus, security-check and speed tests: screens started the way the app
 * starts them, the services they start, and waiting with a deadline.
 */
final class NetScreens {

    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    /** The home screen after consent, laid out so that its rows exist. */
    static Activity home() {
        FAdsPreference.pushBoolean("SP_PRIVACY_AGREE", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        idle(100);
        return controller.get();
    }

    /** The home row whose title is {@code title}. */
    static View homeRow(Activity home, String title) {
        ViewGroup list = laidOut(home, R.id.lrv_linear);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView rowTitle = list.getChildAt(i).findViewById(R.id.item_title);
            if (rowTitle != null && title.contentEquals(rowTitle.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no home row " + title);
    }

    /** The list {@code id}, laid out tall enough for all its rows to exist. */
    static ViewGroup laidOut(Activity activity, int id) {
        ViewGroup list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return launch(screen, intent).get();
    }

    /** Starts the screen and returns its controller; a test leaves it resumed for closeAll. */
    static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        idle(20);
        return controller;
    }

    /** Starts the screen that was asked for last, checking that it is {@code screen}. */
    static <T extends Activity> T next(Class<T> screen) {
        return launchNext(screen).get();
    }

    static <T extends Activity> ActivityController<T> launchNext(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return launch(screen, intent);
    }

    /** Runs the service that was asked for, as the system would. */
    static void runService(Class<? extends Service> service) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("no " + service.getName(), intent);
        } while (!service.getName().equals(intent.getComponent().getClassName()));
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }

    /** Destroys the screens a test opened, so their bus subscribers go with them. */
    static void closeAll() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        controllers.clear();
        idle(20);
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        while (application.getNextStartedActivity() != null || application.getNextStartedService() != null) {
            // drops what the closed screens asked for
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, for at most {@code seconds}. */
    static void waitFor(BooleanSupplier condition, int seconds) {
        long deadline = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether the next screen asked for is {@code screen} (it stays queued). */
    static boolean asked(Class<? extends Activity> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return intent != null && screen.getName().equals(intent.getComponent().getClassName());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text view under {@code root} showing {@code text}, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the view under {@code root} showing {@code text}, or its clickable parent. */
    static boolean click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            return false;
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(20);
        return true;
    }
}
