// Part of the dialog library replacement (see DynamicDialogFragment): which buttons a dialog
// shows; a dialog shows both unless told otherwise.
package com.custom.dynamic.uicomponents.option;

public enum ButtonOption {
    BOTH
}
