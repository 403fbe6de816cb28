package com.netease.bae.starter.all

import com.netease.cloudmusic.appground.AppGroundRegistrar
import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.TabType

/**
 * Registers the app foreground/background and global event managers and hooks them to the
 * application's activity and memory callbacks.
 */
class AppGlobalEventInit : InitTask() {

    override fun init() {
        AppGroundRegistrar.registerManagers(StartupManager.application)
    }

    override fun processType(): TabType = TabType.ALL

    override val name: String get() = "AppGlobalEventInit"
}
