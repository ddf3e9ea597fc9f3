// Part of the dialog library replacement (see DynamicDialogFragment): how a dialog was left.
package com.custom.dynamic.uicomponents.option;

public enum DismissOption {
    POSITIVE,
    NEGATIVE,
    // the close image, a tap outside or back
    CLOSE
}
