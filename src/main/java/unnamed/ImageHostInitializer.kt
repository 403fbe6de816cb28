/*
 * Startup task that runs only for an Application context. It registers a supplier of image host
 * names for URL handling and initializes the image loader with the cache and image directories.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.start.LazyStarter

object ImageHostInitializer : LazyStarter() {
    override fun onStart(context: Context) {
        (context as? Application)?.let {
            // Passed as a lambda, so the host list is produced each time the utility asks for it.
            ImageUrlUtils.setImageHostSuffixConfig { getImageHosts() }
            ImageLoader.init(
                it,
                CacheDirs.getDirPath("Cache"),
                CacheDirs.getDirPath("Image"))
        }
    }

    private fun getImageHosts(): List<String> {
        return listOf("imagecdn.example", "mediacdn.example")
    }
}
