/*
 * Initialises the inter-process library by passing the application to its top-level init function,
 * called through the alias initInterProcess rather than the bare name init. Process types 5, 17
 * and 18 skip the task.
 */
package com.netease.bae.starter.all

import com.netease.cloudmusic.core.interprocess.init as initInterProcess
import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.TabType

class IpcInit : InitTask() {
    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(
            5,
            17,
            18
        )
    }

    override fun init() {
        // Initialises the inter-process SDK with the application in each listed
        // process type.
        initInterProcess(StartupManager.application)
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val name: String get() {
        return "IpcInit"
    }
}
