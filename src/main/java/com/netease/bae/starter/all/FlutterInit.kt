package com.netease.bae.starter.all

import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.FlutterManager
import unnamed.TabType

class FlutterInit : InitTask() {
    override fun processTypes(): List<Int> {
        return listOf(
            5,
            17,
            18
        )
    }

    override fun init() {
        // Gets the application object, not an activity context, in each of process types 5, 17 and
        // 18.
        FlutterManager.init(StartupManager.application)
    }

    override fun scope(): TabType {
        return TabType.ALL
    }

    override fun name(): String {
        return "FlutterInit"
    }

}
