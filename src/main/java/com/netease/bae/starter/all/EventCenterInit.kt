/*
 * Initialises EventCenterFacade with a BroadcastConfig built from the application and true. Only
 * process types 5 and 18 are left out, so type 17, which FlutterInit and several others skip,
 * still runs it.
 */
package com.netease.bae.starter.all

import com.netease.cloudmusic.eventcenter.EventCenterFacade
import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.BroadcastConfig
import unnamed.TabType

class EventCenterInit : InitTask() {
    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(
            5,
            18
        )
    }

    override fun init() {
        EventCenterFacade.init(BroadcastConfig(StartupManager.application, true))
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val name: String get() {
        return "EventCenterInit"
    }
}
