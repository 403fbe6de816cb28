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
     * Runs on the main thread: HomeBootstrap observes the system messages with observeForever,
     * which LiveData allows only there.
     */
    override val isAsyncThread: Boolean get() {
        return false
    }

    override val name: String get() {
        return "HomeFacadeInit"
    }
}
