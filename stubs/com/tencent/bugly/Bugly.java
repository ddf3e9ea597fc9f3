// Stand-in for the Bugly crash-report SDK. The served com.tencent.bugly:crashreport initialises
// under Robolectric, but at init it starts reporting to its outside servers, which this machine's
// closed network refuses and must not be asked; crash reporting is an outside service, so this
// stand-in only records the start.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
        Log.i("Bugly", "init " + appId);
    }
}
