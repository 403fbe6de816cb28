package com.netease.cloudmusic.livemini.vm

import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.ServiceLocator

/**
 * Tells the mini window's observers that the room with this key has left; posted through the
 * event center under [KEY].
 */
class LiveMiniEvent(val key: Int) {

    fun post() {
        ServiceLocator.getService(IEventCenter::class.java).get<LiveMiniEvent>(KEY).post(this)
    }

    companion object {
        const val KEY = "live_mini_event"
    }
}
