// Part of the dialog library replacement (see DynamicDialogFragment): told how the dialog was left.
package com.custom.dynamic.uicomponents;

import com.custom.dynamic.uicomponents.option.DismissOption;

public interface DismissAction {
    void onDismiss(DismissOption option);
}
