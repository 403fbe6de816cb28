/*
 * Hands the application to FlutterManager.init in every process type except 5, 17 and 18. No
 * thread or permission flag is overridden, so the InitTask defaults apply.
 */
package com.netease.bae.starter.all

import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.FlutterManager
import unnamed.TabType

class FlutterInit : InitTask() {
    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(
            5,
            17,
            18
        )
    }

    override fun init() {
        FlutterManager.init(StartupManager.application)
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val name: String get() {
        return "FlutterInit"
    }

}
