package com.netease.cloudmusic.eventcenter

import unnamed.BroadcastConfig
import unnamed.ServiceFacade

/**
 * Starts the event center in a process and registers it as the IEventCenter service.
 */
object EventCenterFacade {
    @JvmStatic
    fun init(config: BroadcastConfig) {
        EventCenterCore.init(config.context, config.broadcastInIO)
        ServiceFacade.registerService(IEventCenter::class.java, EventCenterCore)
    }
}
