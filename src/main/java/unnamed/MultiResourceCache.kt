/*
 * Lays out and cleans per-resource directories under basePath/multi/resId, each with src, tar and
 * tmp subfolders keyed by version. The path helpers only build strings; hasSrc and hasTar check
 * existence and return false for a null or empty version; the clear methods delete trees,
 * optionally keeping one version.
 */
package unnamed

import java.io.File

class MultiResourceCache(private val basePath: String) {

    private fun deleteRecursively(path: String, ignore: String? = null): Boolean {
        val file = File(path)
        // A missing path counts as deleted.
        if (!file.exists()) {
            return true
        }
        if (file.isDirectory) {
            val children = file.list()
            children?.forEach {
                if (it != ignore) {
                    // Only the top level honours ignore; children are deleted fully, and the first
                    // failure stops the walk with false.
                    val childResult = deleteRecursively("$path${File.separator}$it")
                    if (!childResult) return false
                }
            }
        }
        // With ignore set, the directory itself is kept and success reported: clearSrc("a", "2")
        // removes src/1 and src/3 but leaves src and src/2.
        return ignore != null || file.delete()
    }

    fun resDir(resId: String) = "$basePath/multi/$resId"

    private fun srcDir(resId: String) = "${resDir(resId)}/src"

    fun srcPath(resId: String, version: String) = "${srcDir(resId)}/$version"

    private fun tarDir(resId: String) = "${resDir(resId)}/tar"

    fun tarPath(resId: String, version: String) = "${tarDir(resId)}/$version"

    private fun tmpDir(resId: String) = "${resDir(resId)}/tmp"

    fun tmpPath(resId: String, version: String) = "${tmpDir(resId)}/$version"

    fun hasSrc(resId: String, version: String?): Boolean {
        return if (version.isNullOrEmpty()) false
        else File(srcPath(resId, version)).exists()
    }

    fun hasTar(resId: String, version: String?): Boolean {
        return if (version.isNullOrEmpty()) false
        else File(tarPath(resId, version)).exists()
    }

    fun clearRes(resId: String) {
        deleteRecursively(resDir(resId))
    }

    fun clearSrc(resId: String, ignoreSrcVersion: String?) {
        deleteRecursively(srcDir(resId), ignoreSrcVersion)
    }

    fun clearTar(resId: String, ignoreTarVersion: String? = null) {
        deleteRecursively(tarDir(resId), ignoreTarVersion)
    }

    /**
     * A null or empty version wipes the whole tmp folder; otherwise only that version's.
     */
    fun clearTmp(resId: String, version: String? = null) {
        if (version.isNullOrEmpty()) deleteRecursively(tmpDir(resId))
        else deleteRecursively(tmpPath(resId, version))
    }

    companion object
}
