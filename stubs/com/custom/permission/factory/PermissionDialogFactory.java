// Part of the permission library replacement (see StormPermission): the rationale dialog (before
// asking) and the persuade dialog (after a denial); StormPermission sets their dismiss action.
package com.custom.permission.factory;

import androidx.fragment.app.FragmentActivity;

import com.custom.dynamic.uicomponents.DialogBuilder;
import com.custom.dynamic.uicomponents.DialogMessageBuilder;
import com.custom.dynamic.uicomponents.DynamicDialogFragment;

public class PermissionDialogFactory {

    public static DynamicDialogFragment createRationaleDialog(FragmentActivity activity, int titleRes,
                                                              DialogMessageBuilder message) {
        return create(activity.getString(titleRes), message, "去开启");
    }

    public static DynamicDialogFragment createPersuadeDialog(FragmentActivity activity, int titleRes,
                                                             DialogMessageBuilder message) {
        return create(activity.getString(titleRes), message, "去设置");
    }

    public static DynamicDialogFragment create(String title, DialogMessageBuilder message, String positive) {
        return DialogBuilder.create(title)
                .message(message)
                .positiveButtonText(positive)
                .showCloseImage(false)
                .outSideCancel(false)
                .build();
    }
}
