/*
 * Startup task that starts ImageHostInitializer with StartupManager.application. It declares that
 * it needs permission and is skipped for process types 5 and 18.
 */
package com.netease.bae.starter.all

import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.ImageHostInitializer
import unnamed.TabType

class NovaImageLoaderInit : InitTask() {
    override fun excludedProcessTypes(): List<Int?>? {
        return arrayListOf(5, 18)
    }

    override val needsPermission: Boolean get() {
        return true
    }

    override fun processType(): TabType = TabType.ALL

    override val name: String get() = "NovaImageLoaderInit"

    override fun init() {
        ImageHostInitializer.onStart(StartupManager.application)
    }
}
