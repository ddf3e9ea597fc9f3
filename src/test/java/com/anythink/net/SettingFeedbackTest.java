/*
 * Covers the settings page, the feedback form and the lack-permission page under Robolectric. Each
 * is driven by clicks, and the test reads the intents left on the application's shadow. The
 * settings test walks three agreement rows, each opening a WebView page whose title and loaded
 * address are checked, and then the update and feedback rows. The feedback tests check the mail
 * chooser and its fields, the toast shown when no mail app exists, and a hidden tap count. The
 * last test denies storage from the home dialog and follows the lack-permission page to the app's
 * details settings.
 */
package com.anythink.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.anythink.net.activity.CustomLackPermissionActivity;
import com.anythink.net.activity.FeedbackActivity;
import com.anythink.net.activity.MainActivity;
import com.anythink.net.activity.SettingActivity;
import com.anythink.net.activity.WebViewActivity;
import com.library.bi.Bi;
import com.library.utils.FAdsPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * J16, J17: settings open the agreements and feedback; feedback mails its form; the
 * lack-permission page leads to the app's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFeedbackTest {

    /**
     * Started activities are recorded on this application's shadow, which every test reads with
     * getNextStartedActivity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsOpenAgreementsAndFeedback() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The version text is fixed here, so changing the app's version name breaks this
        // assertion.
        assertEquals("当前版本V1.2.2", ((TextView) settings.findViewById(R.id.version)).getText().toString());
        // Three arrays indexed together by row; they must stay the same length and order.
        int[] rows = {R.id.agreement, R.id.policy, R.id.rights};
        String[] titles = {"用户协议", "隐私权政策", "权益服务协议"};
        String[] pages = {"user", "privacypolicy", "rights"};
        for (int i = 0; i < rows.length; i++) {
            HomeStartTest.click(settings.findViewById(rows[i]));
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // page its own row started.
            Intent next = shadowOf(app).getNextStartedActivity();
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
            // The expected address is a fixed base followed by the page name and .html, so the
            // first row loads user.html.
            assertEquals("http://share.example/terms/app/" + pages[i] + ".html",
                    shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
        HomeStartTest.click(settings.findViewById(R.id.update_layout));
        // Checking for updates starts no activity; its only visible effect is a tracking line
        // logged under Bi.TAG.
        assertNull(shadowOf(app).getNextStartedActivity());
        List<ShadowLog.LogItem> tracked = ShadowLog.getLogsForTag(Bi.TAG);
        // Only the latest tracked entry is checked, so it must be the update-button event.
        assertTrue(tracked.get(tracked.size() - 1).msg.contains("我的设置点击检查更新按钮"));
        HomeStartTest.click(settings.findViewById(R.id.feedback_layout));
        assertEquals(FeedbackActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackSendsTheFormByMail() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Choosing the clean category sets the mail subject, which is checked below.
        HomeStartTest.click(feedback.findViewById(R.id.sort_clean));
        ((EditText) feedback.findViewById(R.id.feed_content)).setText("清理后卡顿");
        // The counter shows typed characters against the 500 limit; the five-character content
        // gives 5/500.
        assertEquals("5/500", ((TextView) feedback.findViewById(R.id.feed_content_count)).getText().toString());
        ((EditText) feedback.findViewById(R.id.feed_link)).setText("qq 10001");
        // toolbar_action sends the form.
        feedback.findViewById(R.id.toolbar_action).performClick();

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertArrayEquals(new String[]{"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("清理", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the content, a newline, then the contact label followed by the typed link.
        assertEquals("清理后卡顿\n联系方式：qq 10001", mail.getStringExtra(Intent.EXTRA_TEXT));

        // no activity can take the intent: a toast instead
        shadowOf(app).checkActivities(true);
        // With checkActivities(true), Robolectric fails any start that resolves to no activity,
        // which sends the form down the toast path.
        feedback.findViewById(R.id.toolbar_action).performClick();
        assertEquals("未找到可用的邮件应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void elevenQuickTapsOnOtherShowTheAndroidId() {
        // A known ANDROID_ID is written so the toast text can be compared exactly.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Eleven taps in a row, with no clock advance, show nothing; the twelfth reveals the id.
        for (int i = 0; i < 11; i++) HomeStartTest.click(feedback.findViewById(R.id.sort_other));
        assertEquals(0, ShadowToast.shownToastCount());
        HomeStartTest.click(feedback.findViewById(R.id.sort_other));
        assertEquals("a1b2c3d4", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedStorageLeadsToTheLackPermissionPage() {
        FAdsPreference.pushBoolean("SP_PRIVACY_AGREE", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, HomeStartTest.launcherIntent()).setup().get();
        HomeStartTest.idle();
        // The arc opens a dialog whose button with the given text requests the permissions.
        HomeStartTest.click(home.findViewById(R.id.rl_arc));
        HomeStartTest.click(HomeStartTest.find(dialogView(home), "去开启"));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Every requested permission is denied, with the results array matching the request's
        // length.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Robolectric shows no system prompt, so the denial is delivered by calling the callback
        // directly.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        HomeStartTest.idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomLackPermissionActivity.class.getName(), next.getComponent().getClassName());

        CustomLackPermissionActivity page = Robolectric.buildActivity(CustomLackPermissionActivity.class, next).setup().get();
        page.findViewById(R.id.btn_request_permission).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The details page is addressed by a package: URI naming this app.
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());
        page.findViewById(R.id.toolbar_back).performClick();
        // The back button finishes the page.
        assertTrue(page.isFinishing());
    }

    /**
     * Returns the decor view of the first DialogFragment whose dialog exists, and throws an
     * AssertionError when there is none.
     */
    private static View dialogView(MainActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog");
    }
}
