package com.netease.bae.starter.app

import com.netease.bae.home.impl.HomeBootstrap
import com.netease.init.InitTask
import com.netease.init.StartupManager

class HomeFacadeInit : InitTask() {

    override fun init() {
        val application = StartupManager.instance.application
        HomeBootstrap.init(application)
    }

    /**
     * Runs off the main thread. isBlocking keeps the InitTask default here.
     */
    override fun isAsync(): Boolean {
        return true
    }

    override fun taskName(): String {
        return "HomeFacadeInit"
    }
}
