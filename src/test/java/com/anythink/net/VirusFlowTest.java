/*
 * Robolectric tests of the virus-scan flow, from the home row through VirusScanningActivity to
 * whichever screen it hands over to. The home row's text follows the risk count kept by
 * AppCacheHelper. When risks are due, the scan leads to VirusKillingActivity, where dealing with
 * the risks removes rows and then asks for the accessibility service through a permission dialog
 * and the system settings. When no risk is due, the scan goes straight to FinishActivity.
 * NetScreens opens the screens, waits, reads which screens were asked for, and closes everything
 * after each test.
 */
package com.anythink.net;

import static com.anythink.net.NetScreens.asked;
import static com.anythink.net.NetScreens.text;
import static com.anythink.net.NetScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.net.activity.FinishActivity;
import com.anythink.net.activity.FinishAnimationActivity;
import com.anythink.net.activity.VirusKillingActivity;
import com.anythink.net.activity.VirusScanningActivity;
import com.anythink.net.utils.sp.helper.AppCacheHelper;
import com.mcd.ability.extrap.utils.IAccessibilityService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/**
 * J6: the virus scan from the home row through the permission flow to the result page, and the
 * home row's risk count before and after.
 */
@RunWith(RobolectricTestRunner.class)
public class VirusFlowTest {

    /**
     * The application context is used for the expected strings, the secure settings and the
     * AppCacheHelper calls.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        NetScreens.closeAll();
    }

    private static String rowText(Activity home) {
        // The home row is found by its exact label, so any change to the label text breaks every
        // test here.
        return ((TextView) NetScreens.homeRow(home, "病毒查杀").findViewById(R.id.item_text)).getText().toString();
    }

    /** Waits for the scan to reach 100 and for the screen it hands over to. */
    private static void scan(Class<? extends Activity> next) {
        // The scanning screen must be the next one asked for; the 30 is the limit waitFor is given
        // for the scan to reach its successor.
        Activity scanning = NetScreens.next(VirusScanningActivity.class);
        waitFor(() -> asked(next), 30);
        // The text is read after the next screen has been asked for, so the progress must already
        // show 100% at hand-over.
        assertEquals("100%", text(scanning, R.id.virus_text));
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // The dialog is shown through the fragment manager, so the test waits until a fragment
        // with that tag exists before casting it.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 5);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void grantedWithRisksDueScansKillsAndClearsTheHomeRow() {
        // No AppCacheHelper update method is called in this test, so the row reports 3 risks; the
        // second test calls all three and gets the normal text instead.
        ShadowSettings.setCanDrawOverlays(true);
        Activity home = NetScreens.home();
        assertEquals(app.getString(R.string.virus_text_risk, "3"), rowText(home));

        // The row's button is clicked with overlay permission granted, so no rationale dialog
        // appears before the scan.
        NetScreens.homeRow(home, "病毒查杀").findViewById(R.id.item_button).performClick();
        scan(VirusKillingActivity.class);
        FragmentActivity killing = NetScreens.next(VirusKillingActivity.class);
        assertEquals(app.getString(R.string.virus_risk_text, "3"), text(killing, R.id.risk_text));
        RecyclerView list = killing.findViewById(R.id.virus_result_list);
        // The adapter holds one item beside the risk rows, hence the minus one.
        assertEquals(3, list.getAdapter().getItemCount() - 1);

        // deal all: privacy and network rows go, then the accessibility service is asked for
        killing.findViewById(R.id.deal_all_btn).performClick();
        NetScreens.idle(3000);
        // After 3000 ms of looper time, one risk row is left, and the count text drops from 3 to
        // 1.
        assertEquals(1, list.getAdapter().getItemCount() - 1);
        assertEquals(app.getString(R.string.virus_risk_text, "1"), text(killing, R.id.risk_text));
        assertTrue(NetScreens.click(dialog(killing, "StormPermission.dialog").requireDialog().getWindow().getDecorView(), "去开启"));
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.getAction());
        // The service is marked enabled before the settings result is delivered, so the check made
        // on return finds it.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, IAccessibilityService.class).flattenToString());
        shadowOf(killing).receiveResult(settings, Activity.RESULT_OK, null);
        NetScreens.idle(100);

        // The home screen, still alive behind the others, already shows the normal text, and the
        // stored risk count is zero.
        assertEquals(app.getString(R.string.virus_text_normal), rowText(home));
        assertEquals(0, AppCacheHelper.getRiskCount(app));
        Intent animation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FinishAnimationActivity.class.getName(), animation.getComponent().getClassName());
        assertEquals(FinishActivity.EVENT_TYPE_VIRUS, animation.getStringExtra("FINISH_ANIMATION_TYPE"));
        assertTrue(killing.isFinishing());
    }

    @Test
    public void deniedWithNoRiskDueScansStraightToTheResultPage() {
        // Marking all three checks as done leaves no risk due, so the row shows the normal text.
        AppCacheHelper.updateNextPrivacyVirusTime(app);
        AppCacheHelper.updateNextNetworkVirusTime(app);
        AppCacheHelper.updateNextKillingVirusTime(app);
        FragmentActivity home = (FragmentActivity) NetScreens.home();
        assertEquals(app.getString(R.string.virus_text_normal), rowText(home));

        // The whole row is clicked with no overlay permission, so the rationale dialog appears on
        // the home screen first.
        NetScreens.homeRow(home, "病毒查杀").performClick();
        View rationale = dialog(home, "StormPermission.dialog").requireDialog().getWindow().getDecorView();
        assertNotNull(NetScreens.find(rationale, "手机风险拦截失效，需要开启显示在上层权限"));
        // Even after cancelling, the scan still runs, and with no risk due it hands over to
        // FinishActivity rather than the killing screen.
        assertTrue(NetScreens.click(rationale, "取消"));
        scan(FinishActivity.class);
        assertEquals(FinishActivity.EVENT_TYPE_VIRUS, NetScreens.next(FinishActivity.class).getIntent().getStringExtra(FinishActivity.FINISH_TYPE));
        assertEquals(app.getString(R.string.virus_text_normal), rowText(home));
    }

    @Test
    public void tappingARiskRowDealsWithThatRiskOnlyAndDealAllWithTheOthers() {
        FragmentActivity killing = NetScreens.start(VirusKillingActivity.class, new Intent());
        RecyclerView list = (RecyclerView) NetScreens.laidOut(killing, R.id.virus_result_list);
        // The row at layout position 2 is the network risk: after the click, needNetworkKilling
        // turns false while privacy is still due.
        list.findViewHolderForLayoutPosition(2).itemView.performClick();
        NetScreens.idle(100);

        assertFalse(AppCacheHelper.needNetworkKilling(app));
        assertTrue(AppCacheHelper.needPrivacyKilling(app));
        assertEquals(app.getString(R.string.virus_risk_text, "2"), text(killing, R.id.risk_text));
        assertEquals(2, list.getAdapter().getItemCount() - 1);

        // deal all then takes the privacy row only, and the security row stays; the user leaves
        // before the permission is asked for
        killing.findViewById(R.id.deal_all_btn).performClick();
        NetScreens.idle(2500);
        assertEquals(1, list.getAdapter().getItemCount() - 1);
        assertEquals(app.getString(R.string.virus_risk_text, "1"), text(killing, R.id.risk_text));
        // Screens are closed before the permission step; the extra second of idling then runs
        // whatever work is still posted against the closed screens.
        NetScreens.closeAll();
        NetScreens.idle(1000);
    }
}
