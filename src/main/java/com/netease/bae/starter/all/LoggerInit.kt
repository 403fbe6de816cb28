/*
 * Configures LogWrapper at most once per process, returning early when it already reports itself
 * initialised. It first schedules the online log refresh, then builds the logger with two extra
 * modules, asynchronous mode, all levels and a file-size cap. A failed init is reported as a
 * system-debug event instead of being thrown. The task runs off the main thread, needs permission,
 * and has priority 1 in the main process.
 */
package com.netease.bae.starter.all

import com.netease.appservice.onlinelog.OnlineLogManager
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.corelog.LogWrapper
import com.netease.cloudmusic.utils.AppUtils
import com.netease.init.InitTask
import unnamed.ActionEvent
import unnamed.LogLevel
import unnamed.LogMode
import unnamed.ProcessUtils2
import unnamed.TabType

/**
 * 日志初始化(cloudmusic)
 *
 *
 */
class LoggerInit : InitTask() {
    override fun init() {
        if (LogWrapper.isInitialized()) {
            return
        }
        // This runs before the logger is built and outside the try block, so a throw from it is
        // not caught there.
        OnlineLogManager.scheduleRefresh()
        val otherModules: MutableSet<String> = HashSet()
        otherModules.add("new_network_log")
        otherModules.add("im_log")
        try {
            // Console logging is on exactly when AppUtils.isAppDebug returns true.
            LogWrapper.setApplication(ApplicationWrapper.getApplication()).setConsoleLogEnable(
                AppUtils.isAppDebug())
                .setLogLevel(LogLevel.LEVEL_ALL)
                .setLogMode(LogMode.LOG_MODE_ASYNC)
                .setExtraModules(otherModules)
                .setMaxFileSize(5 * 1024 * 1024.toLong())
                .init()
        } catch (e: Throwable) {
            // The event carries mspm "heatup_sysdebug" and the message under "error". A Throwable
            // with no message makes that text end in "null".
            ActionEvent.createSysDebug().report {
                mspm = "heatup_sysdebug"
                putExtra("error", "LogWrapper init fail, error: " + e.message)
            }
        }

    }

    override fun priority(): Int {
        return if (ProcessUtils2.isMainProcess()) {
            1
        } else {
            super.priority()
        }
    }

    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(
            5,
            18
        )
    }

    override val needsPermission: Boolean get() {
        return true
    }

    override val isMainThreadTask: Boolean
        get() = false

    override fun processType(): TabType {
        return TabType.ALL
    }
}
