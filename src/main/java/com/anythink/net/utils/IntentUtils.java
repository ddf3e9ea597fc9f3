package com.anythink.net.utils;

import android.content.Intent;

public class IntentUtils {

    /**
     * Keeps the value a double, as the receiving screen reads it with getDoubleExtra.
     */
    public static void putExtra(Intent intent, String key, double value) {
        intent.putExtra(key, value);
    }
}
