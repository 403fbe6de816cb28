/*
 * Starts image handling for an Application in two steps. Large image detection is set up first,
 * with the optional config. Image loading follows, with the storage path, the CDN host set, the
 * domain, the size parameter settings and an optional view factory.
 */
package unnamed

import android.app.Application
import com.netease.cloudmusic.core.iimage.IDraweeViewFactory
import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectConfig
import com.netease.live.image.opt.detect.LargeImageManager

class ImageDetector {

    companion object {
        /**
         * Sets up large image detection with [config], then initializes image loading.
         */
        fun init(
            context: Application,
            rootPath: String,
            directoryName: String,
            cdnSet: HashSet<String>,
            domain: String,
            dimensionParamKey: String,
            dimensionSeparator: String,
            factory: IDraweeViewFactory? = null,
            config: ImageDetectConfig? = null
        ) {
            // This runs before ImageInitializer.init, so detection is already configured when
            // loading is set up.
            LargeImageManager.init(context, config)
            ImageInitializer.init(
                context,
                rootPath,
                directoryName,
                cdnSet,
                domain,
                dimensionParamKey,
                dimensionSeparator,
                factory
            )
        }
    }
}
