// Part of the dialog library replacement (see DynamicDialogFragment): the positive button's look
// (blue unless this option is given).
package com.custom.dynamic.uicomponents.option;

public enum PositiveButtonStyleOption {
    FRAMEWORK_DIALOG_POSITIVE_RED
}
