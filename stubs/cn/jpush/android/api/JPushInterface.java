// Stand-in for the JPush push SDK (a vendor push service that needs its servers and native code,
// not served for a JVM host). It only logs the set-up calls.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
        Log.i("JPush", "setDebugMode " + debug);
    }

    public static void init(Context context) {
        Log.i("JPush", "init " + context.getPackageName());
    }
}
