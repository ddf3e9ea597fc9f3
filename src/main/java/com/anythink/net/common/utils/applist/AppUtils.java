package com.anythink.net.common.utils.applist;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /**
     * The names of the installed apps that are not system apps, this app left out.
     */
    public static List<String> getThirdPkgAppList(Context context) {
        List<String> names = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || context.getPackageName().equals(info.packageName)) {
                continue;
            }
            names.add(String.valueOf(info.loadLabel(pm)));
        }
        return names;
    }
}
