/*
 * Registers a BadgeService under BadgeDisplay with ServiceFacade, and reports priority 1 to the
 * startup framework.
 */
package com.netease.bae.starter.app

import com.netease.appservice.badge.BadgeService
import com.netease.init.InitTask
import unnamed.BadgeDisplay
import unnamed.ServiceFacade

class BadgeServiceInit : InitTask() {
    override fun priority(): Int = 1
    override fun init() {
        ServiceFacade.registerService(BadgeDisplay::class.java, BadgeService())
    }

    override val name: String get() = "BadgeServiceInit"
}
