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
     * Runs on the main thread: FeedPluginRegistry observes the system messages with
     * observeForever, which LiveData allows only there.
     */
    override val isAsyncThread: Boolean get() = false
    override val needsPermission: Boolean get() = false

    override val name: String get() = "FeedFacadeInit"
}
