// Replacement for the ability library's accessibility service (not served): the app's protection
// service that the user turns on in the system's accessibility settings (declared in the manifest
// with res/xml/stubs_accessibility_service.xml). It listens for window changes and only logs them.
package com.mcd.ability.extrap.utils;

import android.accessibilityservice.AccessibilityService;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

public class IAccessibilityService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        Log.d("IAccessibilityService", "window changed: " + event.getPackageName());
    }

    @Override
    public void onInterrupt() {
    }
}
