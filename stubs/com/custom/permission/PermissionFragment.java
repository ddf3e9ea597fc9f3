// Part of the permission library replacement (see StormPermission): the headless fragment that
// runs the steps, rationale → ask → persuade dialog → lack-permission page → result.
package com.custom.permission;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.custom.dynamic.uicomponents.DialogMessageBuilder;
import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.custom.dynamic.uicomponents.option.DismissOption;
import com.custom.permission.factory.PermissionDialogFactory;
import com.custom.permission.option.PermissionRationaleOption;
import com.custom.permission.ui.LackPermissionActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {

    static final String TAG = "StormPermission";
    private static final int REQUEST_RUNTIME = 1;
    private static final int REQUEST_SETTINGS = 2;
    private static final int REQUEST_PAGE = 3;

    StormPermission mRequest;
    List<String> mNames;
    private final List<String> mAsked = new ArrayList<>();
    private boolean mPersuaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mRequest == null) {
            // re-created by the system: the request and its callbacks are gone
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    void start() {
        List<String> missing = Permissions.missing(requireContext(), mNames);
        if (mRequest.mRationaleOption == PermissionRationaleOption.DIALOG) {
            List<String> shown = Permissions.displayNames(missing);
            DynamicDialogFragment dialog = mRequest.mRationaleDialog != null
                    ? mRequest.mRationaleDialog.create(shown)
                    : PermissionDialogFactory.create("权限申请", message(shown), "去开启");
            show(dialog, this::ask);
        } else {
            ask();
        }
    }

    private void ask() {
        List<String> runtime = new ArrayList<>();
        for (String name : Permissions.missing(requireContext(), mNames)) {
            if (Permissions.isRuntime(name)) {
                runtime.add(name);
            }
        }
        if (!runtime.isEmpty() && !mPersuaded) {
            requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
        } else {
            askNextSetting();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        askNextSetting();
    }

    // one settings page after another for what is still missing, each asked once a round
    private void askNextSetting() {
        for (String name : Permissions.missing(requireContext(), mNames)) {
            if (!mAsked.contains(name) && (mPersuaded || !Permissions.isRuntime(name))) {
                mAsked.add(name);
                startActivityForResult(Permissions.settingsIntent(requireContext(), name), REQUEST_SETTINGS);
                return;
            }
        }
        afterAsking();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PAGE) {
            finish();
        } else {
            askNextSetting();
        }
    }

    private void afterAsking() {
        List<String> missing = Permissions.missing(requireContext(), mNames);
        if (missing.isEmpty()) {
            finish();
        } else if (mRequest.mWithPersuadeDialog && !mPersuaded) {
            mPersuaded = true;
            mAsked.clear();
            DynamicDialogFragment dialog = mRequest.mPersuadeDialog != null
                    ? mRequest.mPersuadeDialog.create(missing)
                    : PermissionDialogFactory.create("权限申请", message(Permissions.displayNames(missing)), "去设置");
            show(dialog, this::askNextSetting);
        } else if (mRequest.mWithPersuadePage) {
            Intent page = new Intent(requireContext(), mRequest.mLackPermissionPage)
                    .putStringArrayListExtra(LackPermissionActivity.EXTRA_PERMISSIONS, new ArrayList<>(missing));
            startActivityForResult(page, REQUEST_PAGE);
        } else {
            finish();
        }
    }

    private void show(DynamicDialogFragment dialog, Runnable onPositive) {
        dialog.setDismissAction(option -> {
            if (option == DismissOption.POSITIVE) {
                onPositive.run();
            } else {
                finish();
            }
        });
        dialog.show(getParentFragmentManager(), TAG + ".dialog");
    }

    private static DialogMessageBuilder message(List<String> displayNames) {
        return DialogMessageBuilder.create().addMessage("需要开启以下权限：" + TextUtils.join("、", displayNames));
    }

    private void finish() {
        List<String> missing = Permissions.missing(requireContext(), mNames);
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (missing.isEmpty()) {
            if (mRequest.mOnGranted != null) {
                mRequest.mOnGranted.onAction(mNames);
            }
        } else if (mRequest.mOnDenied != null) {
            mRequest.mOnDenied.onAction(missing);
        }
    }
}
