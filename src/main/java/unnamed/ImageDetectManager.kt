/*
 * Registers and reconfigures the image detection service held by ServiceFacade. Both methods reuse
 * the registered IImageDetectInterface, or create an ImageDetectImpl when none is registered. They
 * add the listener if one is given, apply a config and register the instance again.
 * registerDetector installs the config passed in. updateDetectConfig edits the current config
 * field by field and starts from a fresh ImageDetectConfig only for a newly created detector.
 */
package unnamed

import com.netease.cloudmusic.core.ilargeimagedetect.IImageDetectInterface
import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectConfig
import com.netease.cloudmusic.core.largeimagedetect.ImageDetectImpl

class ImageDetectManager {

    companion object {

        fun registerDetector(detectConfig: ImageDetectConfig, detectListener: ImageDetectListener?) {
            var iImageDetect  = ServiceFacade.getService(IImageDetectInterface::class.java)
            if (iImageDetect == null) {
                iImageDetect = ImageDetectImpl()
            }
            // A null listener adds nothing and leaves any listeners already on the detector in
            // place.
            if (detectListener != null) {
                iImageDetect.addImageDetectListener(detectListener)
            }
            iImageDetect.setImageDetectConfig(detectConfig)
            ServiceFacade.registerService(IImageDetectInterface::class.java, iImageDetect)
        }

        fun updateDetectConfig(largeImageDetectSwitch: Boolean,
                                fileSizeLimit: Int,
                                memorySizeLimit: Int,
                                traceEnableSwitch: Boolean,
                                viewHierarchyEnableSwitch: Boolean,
                                viewHierarchySize: Int?,
                                detectListener: ImageDetectListener?) {
            var iImageDetect  = ServiceFacade.getService(IImageDetectInterface::class.java)
            var config: ImageDetectConfig? = null
            if (iImageDetect == null) {
                iImageDetect = ImageDetectImpl()
                config = ImageDetectConfig()
            } else {
                // An existing detector that returns no config skips every setting below, but it is
                // still registered again.
                config = iImageDetect.getImageDetectConfig()
            }
            if (detectListener != null) {
                iImageDetect.addImageDetectListener(detectListener)
            }
            config?.let {
                it.setEnable(largeImageDetectSwitch)
                it.setMaxFileSize(fileSizeLimit)
                it.setMaxMemorySize(memorySizeLimit)
                it.setStackTraceEnabled(traceEnableSwitch)
                it.setViewInfoEnabled(viewHierarchyEnableSwitch)
                it.setMaxParentDepth(viewHierarchySize)
                iImageDetect.setImageDetectConfig(it)
            }
            ServiceFacade.registerService(IImageDetectInterface::class.java, iImageDetect)
        }
    }
}
