package unnamed

import java.io.File

/**
 * One work folder of the app, made when first named.
 */
class CacheDir(val path: String) {

    init {
        File(path).mkdirs()
    }

    /** Deletes what the folder holds and keeps the folder. */
    fun clear() {
        File(path).listFiles()?.forEach { it.deleteRecursively() }
    }
}
