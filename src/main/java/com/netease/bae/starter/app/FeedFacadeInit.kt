package com.netease.bae.starter.app

import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.FeedPluginRegistry

class FeedFacadeInit : InitTask() {
    override fun init() {
        val application = StartupManager.instance.application
        FeedPluginRegistry.register(application)
    }

    /**
     * Feed plugins register off the main thread without holding startup back.
     */
    override fun isAsync(): Boolean = true
    override fun isBlocking(): Boolean = false

    override fun taskName(): String = "FeedFacadeInit"
}
