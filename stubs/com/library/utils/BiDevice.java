// Replacement for the analytics SDK's device helper (the SDK isn't served): the device's Android ID.
package com.library.utils;

import android.content.Context;
import android.provider.Settings;

public class BiDevice {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
