package unnamed

import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectInfo

/**
 * Told of each image that large-image detection has measured.
 */
interface ImageDetectListener {

    fun onImageDetected(info: ImageDetectInfo?)
}
