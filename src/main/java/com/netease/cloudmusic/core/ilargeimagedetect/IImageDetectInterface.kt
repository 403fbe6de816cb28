/*
 * Holds the image-detection config and its listeners; ImageDetectReporter reads the config and
 * calls every listener returned here for each detected image.
 */
package com.netease.cloudmusic.core.ilargeimagedetect

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectConfig
import unnamed.ImageDetectListener

interface IImageDetectInterface : INoProguard {

    fun getImageDetectConfig(): ImageDetectConfig?

    fun setImageDetectConfig(config: ImageDetectConfig)

    fun addImageDetectListener(listener: ImageDetectListener)

    fun getImageDetectListeners(): List<ImageDetectListener>

}
