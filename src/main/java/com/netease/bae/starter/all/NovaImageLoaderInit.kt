package com.netease.bae.starter.all

import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.ImageHostInitializer
import unnamed.TabType

class NovaImageLoaderInit : InitTask() {
    override fun processes(): List<Int?> {
        return arrayListOf(5, 18)
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun type(): TabType = TabType.ALL

    override fun name(): String = "NovaImageLoaderInit"

    override fun init() {
        // The image host starts with the application held by StartupManager, which must be set
        // before this task runs.
        ImageHostInitializer.onStart(StartupManager.getInstance().application)
    }
}
