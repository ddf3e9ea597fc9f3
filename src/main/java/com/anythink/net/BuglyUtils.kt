/*
 * Holds a static entry point that starts Bugly crash reporting with the given context and app ID,
 * with upload debugging turned off.
 */
package com.anythink.net

import android.app.Activity
import android.content.Context
import com.tencent.bugly.Bugly

class BuglyUtils private constructor() {
    init {
        // The constructor throws on every call, so only the companion function is ever used.
        throw IllegalStateException("Utility class:" + BuglyUtils::class.java.name)
    }

    companion object {
        fun initBugly(
            applicationContext: Context?,
            bugId: String?,
            ic_launcher: Int,
            vararg classes: Class<out Activity?>?
        ) {
            Bugly.init(applicationContext, bugId, false)
        }
    }
}
