package unnamed

import com.netease.cloudmusic.core.ilargeimagedetect.IImageDetectInterface
import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectConfig
import com.netease.cloudmusic.core.largeimagedetect.ImageDetectImpl

/**
 * Installs or updates the IImageDetectInterface service in ServiceFacade. An ImageDetectImpl is
 * created only when none is registered.
 */
class ImageDetectManager {

    companion object {

        /**
         * Reuses the registered instance, so listeners added earlier stay attached. A null
         * listener adds nothing. The given config replaces the current one.
         */
        fun registerDetector(detectConfig: ImageDetectConfig, detectListener: LargeImageDetectListener?) {
            var iImageDetect  = ServiceFacade.getService(IImageDetectInterface::class.java)
            if (iImageDetect == null) {
                iImageDetect = ImageDetectImpl()
            }
            if (detectListener != null) {
                iImageDetect.addImageDetectListener(detectListener)
            }
            iImageDetect.imageDetectConfig = detectConfig
            ServiceFacade.registerService(IImageDetectInterface::class.java, iImageDetect)
        }

        fun updateDetectConfig(largeImageDetectSwitch: Boolean,
                                fileSizeLimit: Int,
                                memorySizeLimit: Int,
                                traceEnableSwitch: Boolean,
                                viewHierarchyEnableSwitch: Boolean,
                                viewHierarchySize: Int?,
                                detectListener: LargeImageDetectListener?) {
            // When a service exists, its current config object is modified in place. A fresh
            // ImageDetectConfig is made only with a new ImageDetectImpl. If the existing config is
            // null, no values are applied, but the service is still registered again.
            var iImageDetect  = ServiceFacade.getService(IImageDetectInterface::class.java)
            var config: ImageDetectConfig? = null
            if (iImageDetect == null) {
                iImageDetect = ImageDetectImpl()
                config = ImageDetectConfig()
            } else {
                config = iImageDetect.imageDetectConfig
            }
            if (detectListener != null) {
                iImageDetect.addImageDetectListener(detectListener)
            }
            config?.let {
                it.i(largeImageDetectSwitch)
                it.h(fileSizeLimit)
                it.k(memorySizeLimit)
                it.n(traceEnableSwitch)
                it.o(viewHierarchyEnableSwitch)
                it.j(viewHierarchySize)
                iImageDetect.imageDetectConfig = it
            }
            ServiceFacade.registerService(IImageDetectInterface::class.java, iImageDetect)
        }
    }
}
