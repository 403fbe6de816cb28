package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.live.demo.monitor.LiveMonitor

/** Provides a [LiveMonitor]. */
internal object MonitorProvider: () -> LiveMonitor {
    override fun invoke(): LiveMonitor {
        // Each invocation builds a separate LiveMonitor, so no state is shared.
        return LiveMonitor()
    }
}
