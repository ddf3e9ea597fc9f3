// Part of the dialog library replacement (see DynamicDialogFragment): the fluent builder.
package com.custom.dynamic.uicomponents;

import com.custom.dynamic.uicomponents.option.ButtonOption;
import com.custom.dynamic.uicomponents.option.PositiveButtonStyleOption;

public class DialogBuilder {

    private final DynamicDialogFragment mDialog = new DynamicDialogFragment();

    public static DialogBuilder create(String title) {
        DialogBuilder builder = new DialogBuilder();
        builder.mDialog.mTitle = title;
        return builder;
    }

    public DialogBuilder titleImageRes(int titleImageRes) {
        mDialog.mTitleImageRes = titleImageRes;
        return this;
    }

    public DialogBuilder message(DialogMessageBuilder message) {
        mDialog.mMessage = message;
        return this;
    }

    public DialogBuilder buttonOption(ButtonOption buttonOption) {
        mDialog.mButtonOption = buttonOption;
        return this;
    }

    public DialogBuilder positiveButtonText(String text) {
        mDialog.mPositiveText = text;
        return this;
    }

    public DialogBuilder negativeButtonText(String text) {
        mDialog.mNegativeText = text;
        return this;
    }

    public DialogBuilder positiveButtonStyleOption(PositiveButtonStyleOption styleOption) {
        mDialog.mPositiveStyle = styleOption;
        return this;
    }

    public DialogBuilder showCloseImage(boolean show) {
        mDialog.mShowCloseImage = show;
        return this;
    }

    public DialogBuilder outSideCancel(boolean cancel) {
        mDialog.mOutsideCancel = cancel;
        return this;
    }

    public DialogBuilder dismissAction(DismissAction dismissAction) {
        mDialog.setDismissAction(dismissAction);
        return this;
    }

    public DynamicDialogFragment build() {
        return mDialog;
    }
}
