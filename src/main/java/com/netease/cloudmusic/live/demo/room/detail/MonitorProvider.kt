package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.live.demo.monitor.Monitor

/** Provides a [Monitor]. */
internal object MonitorProvider: () -> Monitor {
    override fun invoke(): Monitor {
        // Each invocation builds a separate Monitor, so no state is shared.
        return Monitor()
    }
}
