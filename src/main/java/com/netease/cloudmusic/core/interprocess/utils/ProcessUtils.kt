package com.netease.cloudmusic.core.interprocess.utils

import android.content.Context
import com.netease.cloudmusic.common.ApplicationWrapper

/**
 * Process names for cross-process calls.
 */
object ProcessUtils {

    /**
     * This process's full name, such as "com.example" or "com.example:core".
     */
    @JvmStatic
    fun getProcessName(): String? = ApplicationWrapper.getInstance().getProcessName()

    /**
     * True when processName names this process. A name starting with ':' is taken as a suffix of
     * the package name.
     */
    @JvmStatic
    fun isInProcess(context: Context, processName: String): Boolean {
        val full = if (processName.startsWith(":")) context.packageName + processName else processName
        return full == getProcessName()
    }
}
