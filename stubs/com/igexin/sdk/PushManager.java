// Stand-in for the GeTui push SDK (a vendor push service that needs its servers and native code,
// not served for a JVM host). It records the set-up calls and logs them through the debug logger.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<?> mPushActivity;
    private boolean mInitialised;
    private IUserLoggerInterface mLogger;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    // found reflectively by the app (getDeclaredMethod), hence private
    private void registerPushActivity(Context context, Class<?> activityClass) {
        mPushActivity = activityClass;
        log("registerPushActivity " + activityClass.getName());
    }

    public void initialize(Context context) {
        mInitialised = true;
        log("initialize " + context.getPackageName());
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        mLogger = logger;
        log("debug logger set, initialised=" + mInitialised + ", push activity=" + mPushActivity);
    }

    private void log(String message) {
        if (mLogger != null) {
            mLogger.log(message);
        } else {
            Log.i("GeTui", message);
        }
    }
}
