package com.anythink.net.utils

import android.content.Context

/**
 * The app's own key-value store on SharedPreferences; each value keeps the type it is stored with
 * (Long, Int, Boolean, Float, String), and a read takes its type from the default given.
 */
object SharePreferenceUtil {

    private const val FILE_NAME = "share_data"

    @JvmStatic
    fun put(context: Context?, key: String, value: Any) {
        val editor = context?.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)?.edit() ?: return
        when (value) {
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmStatic
    operator fun get(context: Context?, key: String, default: Any): Any {
        val sp = context?.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE) ?: return default
        return when (default) {
            is Long -> sp.getLong(key, default)
            is Int -> sp.getInt(key, default)
            is Boolean -> sp.getBoolean(key, default)
            is Float -> sp.getFloat(key, default)
            else -> sp.getString(key, default.toString()) ?: default
        }
    }
}
