package com.netease.cloudmusic.core.ilargeimagedetect.monitor

import com.netease.cloudmusic.INoProguard

/**
 * The image-load monitor service: its on/off switch and the listeners that get each load and failure.
 */
interface IImageMonitor : INoProguard {

    fun getImageMonitorSwitch(): Boolean

    fun setImageMonitorSwitch(monitorSwitch: Boolean)

    fun getImageMonitorListeners(): List<ImageMonitorListener>?

    fun addImageMonitorListener(listener: ImageMonitorListener)
}
