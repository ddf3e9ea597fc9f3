// Part of the permission library replacement (see StormPermission): what each requested name means
// on Android, whether it is granted, and where the user grants it.
//   android.permission.*  runtime permission
//   "STORAGE"             READ_ and WRITE_EXTERNAL_STORAGE
//   "OVERLAY"             display over other apps (Settings.canDrawOverlays)
//   "OPS"                 pop-up screens from the background; stock Android lets an app do so from
//                         Android 10 on only when it may draw over other apps, so the same check
//   "LOCK_SCREEN"         show on the lock screen: stock Android has no per-app switch, always granted
//   "USAGE_ACCESS_SETTINGS" usage access (AppOps GET_USAGE_STATS)
//   an AccessibilityService class name: that service enabled in the accessibility settings
package com.custom.permission;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.mcd.ability.extrap.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Permissions {

    private Permissions() {
    }

    static List<String> expand(List<String> names) {
        List<String> result = new ArrayList<>();
        for (String name : names) {
            if ("STORAGE".equals(name)) {
                result.addAll(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE));
            } else {
                result.add(name);
            }
        }
        return result;
    }

    static boolean isRuntime(String name) {
        return name.startsWith("android.permission.");
    }

    public static List<String> missing(Context context, List<String> names) {
        List<String> result = new ArrayList<>();
        for (String name : names) {
            if (!isGranted(context, name)) {
                result.add(name);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    static boolean isGranted(Context context, String name) {
        if (isRuntime(name)) {
            return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
        }
        switch (name) {
            case "OVERLAY":
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
            case "OPS":
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Settings.canDrawOverlays(context);
            case "LOCK_SCREEN":
                return true;
            case "USAGE_ACCESS_SETTINGS":
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                        context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
            default:
                try {
                    return PermissionUtil.isAccessibilitySettingsOn(context,
                            (Class<? extends AccessibilityService>) Class.forName(name));
                } catch (ClassNotFoundException e) {
                    throw new IllegalArgumentException("unknown permission: " + name, e);
                }
        }
    }

    // the system page where the user grants it; runtime permissions: the app's details page
    public static Intent settingsIntent(Context context, String name) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        switch (name) {
            case "OVERLAY":
            case "OPS":
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
            case "USAGE_ACCESS_SETTINGS":
                return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            default:
                if (isRuntime(name)) {
                    return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                }
                return new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        }
    }

    // the name shown to the user (and handed to a custom rationale dialog)
    static String displayName(String name) {
        switch (name) {
            case "OVERLAY":
                return "显示悬浮窗";
            case "OPS":
                return "后台弹出";
            case "LOCK_SCREEN":
                return "锁屏显示";
            case "USAGE_ACCESS_SETTINGS":
                return "使用情况访问";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            default:
                return isRuntime(name) ? name.substring(name.lastIndexOf('.') + 1) : "无障碍服务";
        }
    }

    static List<String> displayNames(List<String> names) {
        List<String> result = new ArrayList<>();
        for (String name : names) {
            String display = displayName(name);
            if (!result.contains(display)) {
                result.add(display);
            }
        }
        return result;
    }
}
