package com.anythink.net.utils

/**
 * Each value equals its constant's name.
 */
const val KEY_IS_GE_TUI_WAKE_UP = "KEY_IS_GE_TUI_WAKE_UP"
const val TAG_WAKE_UP = "WAKE_UP"

object ProcessUtils {

    /**
     * The process name from /proc/<pid>/cmdline, without its trailing NULs; null when unreadable.
     */
    @JvmStatic
    fun getProcessNameById(pid: Int): String? {
        return try {
            val name = java.io.File("/proc/$pid/cmdline").readText().trim('\u0000', ' ', '\n')
            name.substringBefore('\u0000').ifEmpty { null }
        } catch (e: Exception) {
            null
        }
    }
}
