package com.netease.bae.starter.app

import com.netease.bae.receiver.BadgeManager
import com.netease.init.InitTask

/**
 * Starts counting the launcher badge while the app is in the background. Priority 1, like
 * BadgeServiceInit registered before it, so the badge service is there when the listener runs.
 */
class BadgeManagerInit : InitTask() {

    override fun priority(): Int = 1

    override fun init() {
        BadgeManager.registerAppGroundListener()
    }

    override val name: String get() = "BadgeManagerInit"
}
