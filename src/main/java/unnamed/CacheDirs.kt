/*
 * Keeps a map from names to CacheDir objects. The map is filled once by init and can be rebuilt by
 * calling refresh. Four root entries are stored, and named subfolders sit under the cache root,
 * except HeatUp, which sits under the storage root. getDirPath reads a path from the map, and
 * clearAll clears every entry, roots included.
 */
package unnamed

import android.os.Build
import android.os.Environment
import com.netease.cloudmusic.common.ApplicationWrapper
import java.io.File

/**
 * Cache directory configuration for app runtime.
 * Manages cache directories with dynamic path resolution based on Android version.
 */
object CacheDirs {

    /**
     * Keys are root names or subfolder names; refresh overwrites existing keys rather than
     * removing them.
     */
    private val dirMap = HashMap<String, CacheDir>()

    init {
        refresh()
    }

    /**
     * Resolves the roots again and registers the subfolders under them, e.g. once storage is
     * granted.
     */
    fun refresh() {
        val context = ApplicationWrapper.getInstance()
        val sdcardRootPath = resolveRootDir()
        // Uses the app's external cache directory, else "<storage root>/Cache" when that directory
        // is unavailable.
        val cacheRootPath = context.externalCacheDir?.absolutePath
            ?: (sdcardRootPath + File.separator + "Cache")

        dirMap["SdcardRoot"] = CacheDir(sdcardRootPath)
        // "External" is the parent of the external cache directory, falling back to the storage
        // root.
        dirMap["External"] = CacheDir(context.externalCacheDir?.parent ?: sdcardRootPath)
        dirMap["Cache"] = CacheDir(cacheRootPath)
        dirMap["ExternalFile"] = CacheDir(
            context.getExternalFilesDir("")?.absolutePath
                ?: (sdcardRootPath + File.separator + "File")
        )

        // Each subfolder is stored under its own name at "<cache root>/<name>".
        registerDir(cacheRootPath, "Gift")
        registerDir(cacheRootPath, "nim")
        registerDir(cacheRootPath, "oom")
        registerDir(cacheRootPath, "diagnose")
        registerDir(cacheRootPath, "Image")
        registerDir(cacheRootPath, "Music")
        registerDir(cacheRootPath, "Pnp")
        registerDir(cacheRootPath, "Log")
        registerDir(cacheRootPath, "Crop")
        registerDir(cacheRootPath, "Video")
        registerDir(cacheRootPath, "agora")
        registerDir(cacheRootPath, "network")
        registerDir(cacheRootPath, "vchat")
        registerDir(cacheRootPath, "StackTrace")
        // HeatUp is the one entry placed under the storage root instead of the cache root.
        registerDir(sdcardRootPath, "HeatUp")
    }

    private fun resolveRootDir(): String {
        // On API 33 and above, the root is the external cache directory, or internal filesDir when
        // that is null.
        return if (Build.VERSION.SDK_INT >= 33) {
            ApplicationWrapper.getInstance().externalCacheDir?.absolutePath
                ?: ApplicationWrapper.getInstance().filesDir.absolutePath
        } else {
            val sdcardRootPath = Environment.getExternalStorageDirectory().path
            val documentDirs =
                ApplicationWrapper.getInstance().getExternalFilesDirs(Environment.DIRECTORY_DOCUMENTS)
            // Below API 33, the external storage root is used directly only when a second
            // documents directory exists and its path, with a trailing separator, equals the
            // root's. Otherwise a fixed two-level subfolder of the root is used.
            if (documentDirs != null && documentDirs.size > 1 && documentDirs[1] != null && sdcardRootPath + File.separator == documentDirs[1].absolutePath + File.separator) {
                sdcardRootPath
            } else {
                sdcardRootPath + File.separator + "netease" + File.separator + "bae"
            }
        }
    }

    fun clearAll() {
        dirMap.forEach { (_, dir) ->
            dir.clear()
        }
    }

    private fun registerDir(cacheRootPath: String, relativePath: String) {
        dirMap[relativePath] = CacheDir(cacheRootPath + File.separator + relativePath)
    }

    /**
     * An unregistered name returns the literal text "null", not a Kotlin null.
     */
    fun getDirPath(relativePath: String): String = dirMap[relativePath]?.path ?: "null"
}
