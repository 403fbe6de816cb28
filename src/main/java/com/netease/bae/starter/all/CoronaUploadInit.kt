/*
 * Starts crash-reporter polling with the application, passing false and a variant-dependent
 * string. The startup framework runs it off the main thread, for TabType.MAIN processes, with
 * process types 5 and 17 left out.
 */
package com.netease.bae.starter.all

import com.netease.cloudmusic.monitor.exception.CrashReporter
import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.HeatUpVariant
import unnamed.RoomType
import unnamed.TabType

/**
 * 上报Corona的栈回溯信息.
 *
 */
class CoronaUploadInit : InitTask() {
    override fun init() {
        CrashReporter
            .startPolling(
                StartupManager.application,
                false,
                when (HeatUpVariant.variant) {
                    RoomType.VEST -> "similar"
                    else -> ""
                }
            )
    }

    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(
            5,
            17
        )
    }

    override fun processType(): TabType {
        return TabType.MAIN
    }

    override val isMainThreadTask: Boolean
        get() = false

    override val name: String get() {
        return "CoronaUploadInit"
    }

}
