/*
 * Runs per-process startup for the app, with the choice of process made by
 * MultiprocessApplication. In the main process it stores the singleton, sets up the ad WebView
 * and, only when the stored privacy-agreement flag is true, starts the SDKs in order: BI, JPush,
 * Bugly, GeTui, then the keep-alive foreground service. It then reports GeTui wake-up events and
 * always clears the stored GeTui wake-up flag. The push-service processes only store the singleton
 * and log. The keep-alive and wake-up trackers read the shared sInstance to report whether an
 * application instance exists when they fire.
 */
package com.anythink.net

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Process
import android.util.Log
import cn.jpush.android.api.JPushInterface
import com.anythink.net.activity.MainActivity
import com.anythink.net.activity.SettingActivity
import com.anythink.net.bi.track.appalive.AppAliveModel
import com.anythink.net.bi.track.keepalive.WakeupEventHelper
import com.anythink.net.push.TestActivity
import com.anythink.net.utils.KEY_IS_GE_TUI_WAKE_UP
import com.anythink.net.utils.TAG_WAKE_UP
import com.anythink.net.utils.device.DeviceUtil
import com.fanjun.keeplive.KeepLive
import com.fanjun.keeplive.config.ForegroundNotification
import com.fanjun.keeplive.config.ForegroundNotificationClickListener
import com.fanjun.keeplive.config.KeepLiveService
import com.igexin.sdk.PushManager
import com.library.ads.FAds
import com.library.bi.Bi
import com.library.utils.FAdsPreference
import com.tencent.mmkv.MMKV

class MainApplication : MultiprocessApplication() {
    /**
     * isGeTuiWakeUp is the value MultiprocessApplication read from MMKV in attachBaseContext,
     * before onCreate.
     */
    override fun onMainProcessInitialise(isGeTuiWakeUp: Boolean) {
        Log.e(TAG_WAKE_UP, "onMainProcessInitialise , isGeTuiWakeUp: $isGeTuiWakeUp")
        FAds.setWebView(this)
        // Set before tracking so that getInstance() in trackGeTuiBiIfNeed returns this instance
        // rather than null.
        sInstance = this
        try {
            try {
                // Without a stored agreement every SDK is skipped, but wake-up tracking below
                // still runs.
                if (FAdsPreference.getBoolean("SP_PRIVACY_AGREE")) {
                    initialiseSdk()
                }
                trackGeTuiBiIfNeed(isGeTuiWakeUp)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            // In finally, the flag is removed even if the steps above throw, so the next
            // main-process start reads false unless the flag is written again.
            MMKV.defaultMMKV()?.removeValueForKey(KEY_IS_GE_TUI_WAKE_UP)
        }
    }

    override fun onJPushProcessInitialise() {
        sInstance = this
        Log.e(TAG_WAKE_UP, "onJPushProcessInitialise: ")
    }

    override fun onGeTuiPushProcessInitialise() {
        sInstance = this
        Log.e(TAG_WAKE_UP, "onGeTuiPushProcessInitialise: ")
    }

    /**
     * Sends a "triggered" event, then a second event if the singleton is set; in this path
     * sInstance was already assigned, so both events are sent whenever isGeTuiWakeUp is true.
     */
    private fun trackGeTuiBiIfNeed(isGeTuiWakeUp: Boolean) {
        if (isGeTuiWakeUp) {
            WakeupEventHelper.trackWakeupEvent("个推", "触发")
            getInstance()?.let {
                WakeupEventHelper.trackWakeupEvent("个推", "Context不为空")
            }
        }
    }

    private fun initGeTui() {
        try {
            //注册PushActivity
            val method = PushManager::class.java.getDeclaredMethod("registerPushActivity", Context::class.java, Class::class.java)
            method.isAccessible = true
            method.invoke(PushManager.getInstance(), applicationContext, TestActivity::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        PushManager.getInstance().initialize(this)
        // Forwards the GeTui SDK's debug log lines to Logcat under the tag PUSH_LOG.
        PushManager.getInstance().setDebugLogger(this) { call -> Log.i("PUSH_LOG", call) }
    }

    /**
     * 初始化各SDK
     */
    fun initialiseSdk() {
        Log.e("Ads_", "初始化业务SDK")
        initBi()
        // Debug mode is set before init so that it applies from JPush's first start.
        JPushInterface.setDebugMode(false)
        JPushInterface.init(this)
        BuglyUtils.initBugly(
            applicationContext,
            "YOUR_BUGLY_APP_ID",
            R.mipmap.ic_axwf_launcher,
            MainActivity::class.java,
            SettingActivity::class.java
        )
        initGeTui()
        initKeepLiveService()
    }

    companion object {
        @JvmField
        var sInstance: MainApplication? = null
        private val TAG = MainApplication::class.java.simpleName

        @JvmStatic
        fun getInstance(): MainApplication? {
            return sInstance
        }
    }

    private fun initBi() {
        try {
            // Exceptions are printed and swallowed, so a BI setup failure does not stop JPush,
            // Bugly, GeTui or keep-alive from starting.
            val builder = Bi.Builder(this)
            // The channel is whatever DeviceUtil.getMetaValue returns for the key CHANNEL.
            builder.setChannel(DeviceUtil.getMetaValue(this, "CHANNEL"))
            builder.setLog(false)
            builder.setDebug(false)
            builder.setBi("YOUR_BI_APP_ID")
            builder.setTracking("YOUR_TRACKING_APP_ID")
            builder.setDataEye("YOUR_DATA_EYE_APP_ID")
            builder.setMultiProcess(false)
            builder.build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initAds() {
        try {
            // Builds the FAds config with its channel, logging on, single-process mode, and news
            // and video IDs; exceptions are printed instead of thrown.
            val builder = FAds.Builder(this)
            builder.setAds("YOUR_ADS_APP_ID", null)
            builder.setChannel(DeviceUtil.getMetaValue(this, "CHANNEL"))
            builder.setLog(true)
            builder.setMultiProcess(false)
            builder.setBaiduNews("YOUR_BAIDU_NEWS_APP_ID")
            builder.setKsVideo("YOUR_KS_VIDEO_APP_ID")
            builder.build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initKeepLiveService() {
        //foreground notification instance
        val foregroundNotification =
            ForegroundNotification(
                getString(R.string.app_name),
                "爱机守护宝，全心全意守护手机安全",
                R.mipmap.ic_axwf_launcher,  //定义前台服务的通知点击事件
                object : ForegroundNotificationClickListener {
                    override fun foregroundNotificationClick(context: Context, intent: Intent) {
                        Log.d(TAG, "foregroundNotificationClick context: $context , intent: $intent")
                        val mainHome = Intent(context, MainActivity::class.java)
                        // The callback's context need not be an Activity, and Android requires
                        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
                        mainHome.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(mainHome)
                    }
                })
        KeepLive.startWork(
            this, KeepLive.RunMode.ROGUE,
            foregroundNotification,
            object : KeepLiveService {
                // Each keep-alive tick records whether the app is in the foreground. For example,
                // in the background it tracks (false, "触发") and then, if the singleton is set,
                // (false, "Context不为空").
                override fun onWorking() {
                    val isBackground = com.mcd.ability.extrap.utils.DeviceUtil.isBackground(this@MainApplication)
                    Log.e(TAG_WAKE_UP, "保活 onWorking: $isBackground , 所在进程id: ${Process.myPid()}")
                    AppAliveModel.track(!isBackground, "触发")
                    if (getInstance() != null && isBackground) {
                        AppAliveModel.track(false, "Context不为空")
                    }
                }

                override fun onStop() {
                    Log.e(TAG_WAKE_UP, "保活 onStop")
                }
            }
        )
    }
}
