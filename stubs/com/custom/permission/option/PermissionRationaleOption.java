// Part of the permission library replacement (see StormPermission): whether a rationale dialog is
// shown before the system is asked.
package com.custom.permission.option;

public enum PermissionRationaleOption {
    NONE,
    DIALOG
}
