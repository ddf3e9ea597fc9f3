// Replacement for the ability library's device helper (not served): the real background check,
// from ActivityManager's importance of this app's process.
package com.mcd.ability.extrap.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class DeviceUtil {

    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
