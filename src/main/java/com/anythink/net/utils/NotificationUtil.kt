package com.anythink.net.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Pair
import androidx.core.app.NotificationManagerCompat
import com.anythink.net.model.AppFileModel
import org.json.JSONArray

object NotificationUtil {

    @JvmStatic
    fun enableNotification(activity: Activity): Boolean {
        // The stored list holds the enabled listener components, separated by ':'.
        val packageName = activity.packageName
        val listeners =
            Settings.Secure.getString(activity.contentResolver, "enabled_notification_listeners")
        return listeners != null && listeners.split(":").any { ComponentName.unflattenFromString(it)?.packageName == packageName }
    }

    public fun open(context: Activity) {
        try {
            // The request code 5000 is what the caller's onActivityResult receives. No new task:
            // a result asked for across tasks comes back cancelled at once.
            val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
            context.startActivityForResult(intent, 5000)
        } catch (e: ActivityNotFoundException) {
            // Fallback opens the Settings app's notification access screen by explicit component
            // when no activity handles the action.
            try {
                val intent = Intent()
                intent.setComponent(
                    ComponentName(
                        "com.android.settings",
                        "com.android.settings.Settings\$NotificationAccessSettingsActivity"
                    )
                )
                intent.putExtra(
                    ":settings:show_fragment",
                    "NotificationAccessSettings"
                )
                context.startActivityForResult(intent, 5000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun isNotificationListenerServiceEnabled(context: Context): Boolean {
        return try {
            val packageNames: Set<String> = NotificationManagerCompat.getEnabledListenerPackages(context)

            packageNames.contains(context.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 先禁用再启用自己写的NotificationListenerService组件
     */
    @JvmStatic
    fun toggleNotificationListenerService(context: Context?, clz: Class<*>?) {
        if (context == null || clz == null) return
        try {
            val pm = context.packageManager
            pm.setComponentEnabledSetting(
                ComponentName(context, clz),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            // DONT_KILL_APP keeps the app process running across both state changes.
            pm.setComponentEnabledSetting(
                ComponentName(context, clz),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getInstallList(context: Context): Pair<List<AppFileModel>, List<AppFileModel>> {
        val notification = mutableListOf<AppFileModel>()
        val select = mutableListOf<AppFileModel>()
        val packageManager = context.packageManager
        // GET_UNINSTALLED_PACKAGES also returns packages that were uninstalled but kept their
        // data.
        val packageInfos = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)
        for (packageInfo in packageInfos) {
            val appIcon = packageInfo.applicationInfo!!.loadIcon(packageManager)//图标
            val appName = packageInfo.applicationInfo!!.loadLabel(packageManager).toString() //名字
            val packageName = packageInfo.packageName
            val item = AppFileModel().apply {
                icon = appIcon
                name = appName
                pkg = packageName
            }
            // Hidden packages are skipped only after their icon and label have already been
            // loaded.
            if (hideUI(packageInfo)) continue
            // First list holds white-listed apps marked unselected; second holds all other shown
            // apps marked selected.
            if (whiteList(context, packageInfo.packageName)) {
                item.isSelect = false
                notification.add(item)
            }else{
                item.isSelect = true
                select.add(item)
            }
        }
        return Pair(notification, select)
    }

    @JvmStatic
    fun initWhiteList(context: Context?) {
        // Runs only on first launch; later calls leave the stored white list untouched.
        var first = SharePreferenceUtil[context, "SP_FIRST", true] as Boolean
        if (first) {
            val array = JSONArray().apply {
                put("com.tencent.mm")
                put("com.tencent.mobileqq")
                put("com.android.providers.contacts")
                put("com.android.phone")
                put("com.google.android.apps.messaging")
                put("com.android.mms")
                put("com.android.settings")
                put("com.android.mms.service")
            }
            // Stored as a JSON array string, the form whiteList parses.
            SharePreferenceUtil.put(context, "SP_NOTIFICATION_WHITE_LIST", array.toString())
            SharePreferenceUtil.put(context, "SP_FIRST", false)
        }
    }

    @JvmStatic
    fun whiteList(context: Context?, packageName: String): Boolean {
        try {
            // A missing, empty or unparsable value makes every package count as not white-listed.
            val whiteList = SharePreferenceUtil[context, "SP_NOTIFICATION_WHITE_LIST", ""] as String
            if (!TextUtils.isEmpty(whiteList)) {
                val jsonArray = JSONArray(whiteList)
                if (jsonArray.length() > 0) {
                    val size = jsonArray.length()
                    for (index in 0 until size) {
                        if (jsonArray[index] == packageName) {
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    private fun hideUI(packageInfo: PackageInfo): Boolean {
        val packageName = packageInfo.packageName
        // The same eight packages as the default white list stay visible even when they are system
        // apps; keep both lists in step.
        if ("android" == packageName || "com.valvomex.wifishare" == packageName) {
            return true
        }
        if ("com.tencent.mm" == packageName
                || "com.tencent.mobileqq" == packageName
                || "com.android.providers.contacts" == packageName
                || "com.android.phone" == packageName
                || "com.google.android.apps.messaging" == packageName
                || "com.android.mms" == packageName
                || "com.android.settings" == packageName
                || "com.android.mms.service" == packageName) {
            return false
        }
        return systemApp(packageInfo)
    }

    /**
     * Apps with FLAG_SYSTEM set are hidden unless listed above.
     */
    private fun systemApp(packageInfo: PackageInfo): Boolean {
        return (packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) != 0
    }
}
