// Replacement for the ad SDK's preference helper (the SDK isn't served): a real key-value store on
// SharedPreferences. FAds.setWebView(Application), which the app calls first at start, hands it
// the application context.
package com.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class FAdsPreference {

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("fads_preference", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return sPreferences != null && sPreferences.getBoolean(key, false);
    }

    public static void pushBoolean(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).apply();
    }
}
