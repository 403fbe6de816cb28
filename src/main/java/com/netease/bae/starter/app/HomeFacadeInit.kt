package com.netease.bae.starter.app

import com.netease.bae.home.impl.HomeBootstrap
import com.netease.init.InitTask
import com.netease.init.StartupManager

class HomeFacadeInit : InitTask() {

    override fun init() {
        val application = StartupManager.application
        HomeBootstrap.init(application)
    }

    /**
     * Runs off the main thread. isBlocking keeps the InitTask default here.
     */
    override val isAsyncThread: Boolean get() {
        return true
    }

    override val name: String get() {
        return "HomeFacadeInit"
    }
}
