/*
 * Keeps the large-image detection config and a list of detection listeners in memory. The config
 * stays null until set. Listeners are added once each by equality, and the getter hands out the
 * backing mutable list itself rather than a copy.
 */
package com.netease.cloudmusic.core.largeimagedetect

import com.netease.cloudmusic.core.ilargeimagedetect.IImageDetectInterface
import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectConfig
import unnamed.ImageDetectListener

class ImageDetectImpl : IImageDetectInterface {

    private var config: ImageDetectConfig? = null

    private val listeners = mutableListOf<ImageDetectListener>()

    override fun getImageDetectConfig(): ImageDetectConfig? {
        return config
    }

    override fun setImageDetectConfig(config: ImageDetectConfig) {
        this.config = config
    }

    override fun getImageDetectListeners(): List<ImageDetectListener> {
        return listeners
    }

    override fun addImageDetectListener(listener: ImageDetectListener) {
        // Duplicate check uses equals, so registering the same listener twice keeps one entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }
}
