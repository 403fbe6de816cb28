/*
 * ExceptionMonitor.init is called once with the application, a variant tag, two null arguments and
 * an empty map, and process types 5 and 17 are excluded.
 */
package com.netease.bae.starter.all

import com.netease.cloudmusic.monitor.exception.ExceptionMonitor
import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.HeatUpVariant
import unnamed.RoomType
import unnamed.TabType

/**
 * Sets up crash and ANR reporting (Corona), tagged with the app variant like CoronaUploadInit.
 */
class CoronaInit : InitTask() {

    override fun init() {
        // The second argument is "similar" only when HeatUpVariant.variant is RoomType.VEST, and
        // an empty string for every other variant.
        ExceptionMonitor.init(
            StartupManager.application,
            if (HeatUpVariant.variant == RoomType.VEST) "similar" else "",
            null,
            null,
            hashMapOf()
        )
    }

    override fun excludedProcessTypes(): List<Int?>? = listOf(5, 17)

    override fun processType(): TabType = TabType.ALL

    override val name: String get() = "CoronaInit"
}
