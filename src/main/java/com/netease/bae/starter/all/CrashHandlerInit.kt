/*
 * Installs a StacktraceUploadHandler as the JVM-wide default uncaught-exception handler, giving it
 * the application and the path of the "StackTrace" cache directory. It targets TabType.ALL, with
 * process types 5, 17 and 18 left out.
 */
package com.netease.bae.starter.all

import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.CacheDirs
import unnamed.StacktraceUploadHandler
import unnamed.TabType

class CrashHandlerInit : InitTask() {
    override fun init() {
        // Replaces whatever default handler was set before this call, and a later call to
        // setDefaultUncaughtExceptionHandler replaces this one.
        Thread.setDefaultUncaughtExceptionHandler(
            StacktraceUploadHandler(
                StartupManager.application,
                CacheDirs.getDirPath("StackTrace")
            )
        )
    }

    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(
            5,
            17,
            18
        )
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val name: String get() {
        return "CrashHandlerInit"
    }

}
