/*
 * Holds an on/off monitoring switch, off by default, and a list of image monitor listeners. Each
 * listener is added once by equality, and the getter returns the backing mutable list itself.
 */
package com.netease.cloudmusic.core.largeimagedetect.monitor

import com.netease.cloudmusic.core.ilargeimagedetect.monitor.IImageMonitor
import com.netease.cloudmusic.core.ilargeimagedetect.monitor.ImageMonitorListener

class ImageMonitorImpl : IImageMonitor {
    private var monitorSwitch: Boolean = false

    private val listeners = mutableListOf<ImageMonitorListener>()

    override fun getImageMonitorSwitch(): Boolean {
        return monitorSwitch
    }

    override fun setImageMonitorSwitch(monitorSwitch: Boolean) {
        this.monitorSwitch = monitorSwitch
    }

    override fun getImageMonitorListeners(): List<ImageMonitorListener>? {
        return listeners
    }

    override fun addImageMonitorListener(listener: ImageMonitorListener) {
        // Duplicate check uses equals, so repeated registration keeps a single entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }
}
