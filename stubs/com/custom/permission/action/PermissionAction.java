// Part of the permission library replacement (see StormPermission): the granted / denied callback.
package com.custom.permission.action;

import java.util.List;

public interface PermissionAction {
    void onAction(List<String> permissions);
}
