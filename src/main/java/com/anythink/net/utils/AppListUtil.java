/*
 * Picks third-party packages other than this app and turns them into AppFileModel rows: those not
 * in the stopped state, or those neither installed nor used within four weeks. Both lists filter
 * through getThirdPartyPackages and fill label, icon, install time and storage sizes through
 * toModel. order reports which of three short-video packages is installed first.
 */
package com.anythink.net.utils;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.anythink.net.model.AppFileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppListUtil {

    /**
     * Twenty-eight days in milliseconds, 2,419,200,000.
     */
    private static final long FOUR_WEEKS = 28L * 24 * 60 * 60 * 1000;

    /** The short-video apps in the order the home shortcut picks them: 1, 2 and 3. */
    private static final String[] VIDEO_APPS = {
            "com.ss.android.ugc.aweme",
            "com.ss.android.article.video",
            "com.smile.gifmaker"
    };

    /**
     * 1 (TikTok), 2 (Watermelon video) or 3 (Kuaishou) for the first of them that is installed,
     * else 0.
     */
    public static int order(Context context) {
        PackageManager pm = context.getPackageManager();
        for (int i = 0; i < VIDEO_APPS.length; i++) {
            try {
                // Throws NameNotFoundException when the package is absent, which moves on to the
                // next; the first found wins, so with the second and third installed the result is
                // 2.
                pm.getPackageInfo(VIDEO_APPS[i], 0);
                return i + 1;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return 0;
    }

    /**
     * The third-party apps that are running (not in the stopped state), this app left out.
     */
    public static List<AppFileModel> getRunAppList(Context context) {
        List<AppFileModel> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (PackageInfo packageInfo : getThirdPartyPackages(context)) {
            // FLAG_STOPPED is set while an app has never been launched or was force-stopped, so a
            // clear bit counts as running.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) == 0) {
                // selected, as the battery saver's "select all" starts on
                AppFileModel model = toModel(context, pm, packageInfo);
                model.setSelect(true);
                list.add(model);
            }
        }
        return list;
    }

    /**
     * The third-party apps installed for four weeks or more and not used in the last four weeks.
     */
    public static ArrayList<AppFileModel> getMore4weekUsedList(Context context) {
        ArrayList<AppFileModel> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        long cutoff = now - FOUR_WEEKS;
        Map<String, Long> lastUsed = new HashMap<>();
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // A query from time 0 to now yields several entries per package; without usage access the
        // list is empty or null and no app has a known last use.
        List<UsageStats> stats = usm == null ? null : usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, now);
        if (stats != null) {
            for (UsageStats usage : stats) {
                Long known = lastUsed.get(usage.getPackageName());
                // Keeps the latest last-used time across a package's entries.
                if (known == null || usage.getLastTimeUsed() > known) {
                    lastUsed.put(usage.getPackageName(), usage.getLastTimeUsed());
                }
            }
        }
        PackageManager pm = context.getPackageManager();
        for (PackageInfo packageInfo : getThirdPartyPackages(context)) {
            Long used = lastUsed.get(packageInfo.packageName);
            // Example: installed 40 days ago and last used 10 days ago is skipped; last used 30
            // days ago, or never recorded, is kept; a time exactly at the cutoff is kept.
            if (packageInfo.firstInstallTime > cutoff || (used != null && used > cutoff)) {
                continue;
            }
            AppFileModel model = toModel(context, pm, packageInfo);
            // Falls back to the install time when no use, or a zero time, is recorded.
            model.setRecentUse(used != null && used > 0 ? used : packageInfo.firstInstallTime);
            list.add(model);
        }
        return list;
    }

    private static List<PackageInfo> getThirdPartyPackages(Context context) {
        List<PackageInfo> packages = new ArrayList<>();
        for (PackageInfo packageInfo : context.getPackageManager().getInstalledPackages(0)) {
            ApplicationInfo info = packageInfo.applicationInfo;
            // applicationInfo can be null; FLAG_SYSTEM leaves out preinstalled apps, updated ones
            // included.
            if (info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && !context.getPackageName().equals(packageInfo.packageName)) {
                packages.add(packageInfo);
            }
        }
        return packages;
    }

    private static AppFileModel toModel(Context context, PackageManager pm, PackageInfo packageInfo) {
        ApplicationInfo info = packageInfo.applicationInfo;
        AppFileModel model = new AppFileModel();
        model.setPkg(packageInfo.packageName);
        model.setName(String.valueOf(info.loadLabel(pm)));
        model.setIcon(info.loadIcon(pm));
        model.setFirstInstall(packageInfo.firstInstallTime);
        try {
            StorageStatsManager ssm = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            // Needs usage access; any exception, such as a SecurityException without it, goes to
            // the fallback below.
            StorageStats storageStats = ssm.queryStatsForPackage(info.storageUuid, packageInfo.packageName,
                    Process.myUserHandle());
            // The cache is reported apart: app 50 MB and data 30 MB holding 10 MB cache give data
            // 70 MB and cache 10 MB.
            model.setData(storageStats.getAppBytes() + storageStats.getDataBytes() - storageStats.getCacheBytes());
            model.setCache(storageStats.getCacheBytes());
        } catch (Exception e) {
            // Only the APK file's size is known here, and the cache stays unset.
            model.setData(info.sourceDir == null ? 0 : new File(info.sourceDir).length());
        }
        return model;
    }
}
