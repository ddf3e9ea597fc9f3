package com.anythink.net.dialog;

import android.app.Activity;

import com.custom.dynamic.uicomponents.DialogBuilder;
import com.custom.dynamic.uicomponents.DialogMessageBuilder;
import com.custom.dynamic.uicomponents.DismissAction;
import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.custom.dynamic.uicomponents.option.ButtonOption;
import com.custom.dynamic.uicomponents.option.DismissOption;

public class DialogFactory {

    /**
     * Asks whether to leave a task that is still running: the positive button stays on the page,
     * the negative one leaves it (finishes the activity). The action, when given, is told too.
     */
    public static DynamicDialogFragment createPersuadeDialog(Activity activity, int titleRes, int textRes,
                                                             int positiveRes, int negativeRes,
                                                             DismissAction dismissAction) {
        return DialogBuilder.create(activity.getString(titleRes))
                .message(DialogMessageBuilder.create().addMessage(activity.getString(textRes)))
                .buttonOption(ButtonOption.BOTH)
                .positiveButtonText(activity.getString(positiveRes))
                .negativeButtonText(activity.getString(negativeRes))
                .showCloseImage(false)
                .dismissAction(option -> {
                    if (dismissAction != null) {
                        dismissAction.onDismiss(option);
                    }
                    if (option == DismissOption.NEGATIVE) {
                        activity.finish();
                    }
                })
                .build();
    }
}
