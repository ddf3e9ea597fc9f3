// Replacement for the permission library (not served by a package registry). It really asks:
// runtime permissions through the system dialog, special accesses (see Permissions) through their
// system settings pages, each checked again on return. Before asking it can show a rationale dialog
// (PermissionRationaleOption.DIALOG, the custom one if given); after a denial a persuade dialog
// (withPersuadeDialog / withCustomPersuadeDialog) that sends the user to the settings again, and/or
// the lack-permission page (withPersuadePage, the custom page class if given). Then onGranted or
// onDenied. The steps run in PermissionFragment, a headless fragment of the activity.
package com.custom.permission;

import android.app.Activity;
import android.accessibilityservice.AccessibilityService;

import androidx.fragment.app.FragmentActivity;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.custom.permission.action.PermissionAction;
import com.custom.permission.option.PermissionRationaleOption;
import com.custom.permission.ui.LackPermissionActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StormPermission {

    // makes a dialog for the names (display names for rationale) still missing
    public interface DialogCreator {
        DynamicDialogFragment create(List<String> permissions);
    }

    final FragmentActivity mActivity;
    final List<String> mPermissions = new ArrayList<>();
    PermissionRationaleOption mRationaleOption = PermissionRationaleOption.NONE;
    DialogCreator mRationaleDialog;
    DialogCreator mPersuadeDialog;
    boolean mWithPersuadeDialog;
    boolean mWithPersuadePage;
    Class<? extends Activity> mLackPermissionPage = LackPermissionActivity.class;
    PermissionAction mOnGranted;
    PermissionAction mOnDenied;

    private StormPermission(FragmentActivity activity) {
        mActivity = activity;
    }

    public static StormPermission with(FragmentActivity activity) {
        return new StormPermission(activity);
    }

    public StormPermission permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public StormPermission permission(Class<? extends AccessibilityService> service, String[] permissions) {
        mPermissions.add(service.getName());
        return permission(permissions);
    }

    public StormPermission rationaleOption(PermissionRationaleOption option) {
        mRationaleOption = option;
        return this;
    }

    public StormPermission withCustomRationaleDialog(DialogCreator creator) {
        mRationaleDialog = creator;
        return this;
    }

    public StormPermission withPersuadeDialog(boolean show) {
        mWithPersuadeDialog = show;
        return this;
    }

    public StormPermission withCustomPersuadeDialog(DialogCreator creator) {
        mPersuadeDialog = creator;
        mWithPersuadeDialog = true;
        return this;
    }

    public StormPermission withPersuadePage(boolean show) {
        mWithPersuadePage = show;
        return this;
    }

    public StormPermission withCustomLackPermissionPage(Class<? extends Activity> page) {
        mLackPermissionPage = page;
        return this;
    }

    public StormPermission onGranted(PermissionAction action) {
        mOnGranted = action;
        return this;
    }

    public StormPermission onDenied(PermissionAction action) {
        mOnDenied = action;
        return this;
    }

    public void request() {
        List<String> names = Permissions.expand(mPermissions);
        if (Permissions.missing(mActivity, names).isEmpty()) {
            if (mOnGranted != null) {
                mOnGranted.onAction(names);
            }
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mRequest = this;
        fragment.mNames = names;
        mActivity.getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.TAG).commitNowAllowingStateLoss();
        fragment.start();
    }
}
