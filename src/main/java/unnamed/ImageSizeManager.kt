/*
 * Reloads image size metadata from the config into a process-wide list, then reinitialises image
 * sizes with the application instance.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.phone.initImageSize
import com.netease.live.image.opt.getImageSizeConfig
import com.netease.live.image.opt.meta.ImageSizeConfig
import com.netease.live.image.opt.meta.ImageSizeMeta

/**
 * @description 图片尺寸管理
 */
object ImageSizeManager {

    private val imageSizeMetas = ArrayList<ImageSizeMeta>()


    fun refreshImageSizes() {
        val config: ImageSizeConfig? = getImageSizeConfig()
        // The list is cleared before reading, so a missing config or image list leaves it empty
        // rather than stale.
        imageSizeMetas.clear()
        val image = config?.image
        if (image != null) {
            imageSizeMetas.addAll(image)
        }
        initImageSize(ApplicationWrapper.getInstance())
    }
}
