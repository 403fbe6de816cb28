package com.netease.bae.starter.app

import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.FeedPluginRegistry

class FeedFacadeInit : InitTask() {
    override fun init() {
        val application = StartupManager.application
        FeedPluginRegistry.register(application)
    }

    /**
     * Feed plugins register off the main thread without holding startup back.
     */
    override val isAsyncThread: Boolean get() = true
    override val needsPermission: Boolean get() = false

    override val name: String get() = "FeedFacadeInit"
}
