/*
 * Works out which process it is running in and sends startup to the matching subclass hook.
 * attachBaseContext initializes MMKV and MultiDex, resolves the process name and, only in the main
 * process, reads the stored GeTui wake-up flag. onCreate then compares that name with the package
 * name. An exact match is the main process, a ":pushservice" suffix is GeTui and ":pushcore" is
 * JPush. Any other process gets no hook, and the name checks depend on attachBaseContext having
 * run first.
 */
package com.anythink.net

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils
import android.util.Log
import androidx.multidex.MultiDex
import com.anythink.net.utils.KEY_IS_GE_TUI_WAKE_UP
import com.anythink.net.utils.ProcessUtils
import com.anythink.net.utils.TAG_WAKE_UP
import com.tencent.mmkv.MMKV

abstract class MultiprocessApplication : Application() {


    companion object {
        private val TAG: String = MultiprocessApplication::class.java.simpleName
    }

    /**
     * Cache for getCurProcessName; sProcessName keeps the result that the process checks compare
     * against.
     */
    private var sCurProcessName: String? = null
    private var sProcessName: String? = null
    private var sPackageName: String? = null
    private var isGeTuiWakeUp: Boolean = false

    abstract fun onMainProcessInitialise(isGeTuiWakeUp: Boolean)
    abstract fun onJPushProcessInitialise()
    abstract fun onGeTuiPushProcessInitialise()

    override fun attachBaseContext(baseContext: Context) {
        super.attachBaseContext(baseContext)
        // MMKV must be initialized before defaultMMKV() is read below, and MultiDex is installed
        // before later code may need classes from secondary dex files.
        MMKV.initialize(this)
        MultiDex.install(this)
        sProcessName = getCurProcessName(baseContext)
        sPackageName = packageName
        if (isMainProcess()) {
            // 从MMKV读取保存的个推唤醒标记
            isGeTuiWakeUp = MMKV.defaultMMKV()?.decodeBool(KEY_IS_GE_TUI_WAKE_UP) ?: false
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.e(TAG_WAKE_UP, "MultiprocessApplication 开始 create ,  所在进程id: ${Process.myPid()}");
        if (isMainProcess()) {
            onMainProcessInitialise(isGeTuiWakeUp)
        } else if (isGeTuiPushProcess()) {
            onGeTuiPushProcessInitialise()
        } else if (isJPushProcess()) {
            onJPushProcessInitialise()
        }
    }

    /**
     * Returns the cached name if present, otherwise asks ProcessUtils by pid (twice). If both
     * return empty, it scans the ActivityManager's running processes for the current pid; the
     * result stays null if nothing matches.
     */
    private fun getCurProcessName(context: Context): String? {
        if (!TextUtils.isEmpty(sCurProcessName)) {
            return sCurProcessName
        }
        sCurProcessName = ProcessUtils.getProcessNameById(Process.myPid())
        if (!TextUtils.isEmpty(sCurProcessName)) {
            return sCurProcessName
        }
        try {
            val myPid = Process.myPid()
            sCurProcessName = ProcessUtils.getProcessNameById(myPid)
            if (!TextUtils.isEmpty(sCurProcessName)) {
                return sCurProcessName
            }
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (runningAppProcess in activityManager.runningAppProcesses) {
                if (runningAppProcess.pid == myPid) {
                    sCurProcessName = runningAppProcess.processName
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sCurProcessName
    }

    private fun isMainProcess(): Boolean {
        return !TextUtils.isEmpty(sPackageName) && TextUtils.equals(sPackageName, sProcessName)
    }

    private fun isGeTuiPushProcess(): Boolean {
        // For package "com.example", only the process named "com.example:pushservice" matches.
        return !TextUtils.isEmpty(sPackageName) && TextUtils.equals("$sPackageName:pushservice", sProcessName)
    }

    private fun isJPushProcess(): Boolean {
        return !TextUtils.isEmpty(sPackageName) && TextUtils.equals("$sPackageName:pushcore", sProcessName)
    }
}
