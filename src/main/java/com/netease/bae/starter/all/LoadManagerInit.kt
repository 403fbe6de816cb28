/*
 * Initialises LoadManager with the application context and a LoadConfig from an unmodified
 * builder, so every setting keeps its builder default. Only process types 5 and 18 skip it.
 */
package com.netease.bae.starter.all

import com.netease.cloudmusic.core.load.LoadConfig
import com.netease.cloudmusic.core.load.LoadManager
import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.TabType

class LoadManagerInit : InitTask() {
    override fun init() {
        LoadManager.init(StartupManager.application.applicationContext,
            LoadConfig.Builder().build())
    }


    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(
            5,
            18
        )
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val name: String get() {
        return "LoadManagerInit"
    }
}
