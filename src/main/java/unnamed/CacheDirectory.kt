package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper
import java.io.File

/**
 * Folders under the app's cache directory, by name; callers make the folder when they need it.
 */
object CacheDirectory {
    fun getPath(name: String): String {
        return File(ApplicationWrapper.getInstance().cacheDir, name).absolutePath
    }
}
