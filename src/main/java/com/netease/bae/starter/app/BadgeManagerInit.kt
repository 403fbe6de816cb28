package com.netease.bae.starter.app

import com.netease.bae.receiver.BadgeManager
import com.netease.init.InitTask

/**
 * Starts counting the launcher badge while the app is in the background.
 */
class BadgeManagerInit : InitTask() {

    override fun init() {
        BadgeManager.registerAppGroundListener()
    }

    override val name: String get() = "BadgeManagerInit"
}
