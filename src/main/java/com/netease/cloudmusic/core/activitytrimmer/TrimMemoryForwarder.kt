/*
 * Registered by ComponentTrimmer.register, it passes each trim-memory level to
 * ComponentTrimmer.onTrimLevel. Configuration changes and low-memory calls go to a proxy that does
 * nothing.
 */
package com.netease.cloudmusic.core.activitytrimmer

import android.content.ComponentCallbacks2
import android.content.res.Configuration

internal class TrimMemoryForwarder : ComponentCallbacks2 {

    private val delegate = ActivityTrimmer.noOpDelegate<ComponentCallbacks2>()

    override fun onConfigurationChanged(newConfig: Configuration) {
        delegate.onConfigurationChanged(newConfig)
    }

    override fun onLowMemory() {
        delegate.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        ComponentTrimmer.onTrimLevel(level)
    }
}
