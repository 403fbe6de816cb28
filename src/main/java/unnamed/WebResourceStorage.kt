/*
 * Lays out web resources under basePath: common/<resId> for shared resources, <appId>/<resId> for
 * app resources, tmp/<resId>, and a tar/<resVersion> folder inside a resource's path. The
 * existence checks and getTarPath choose the common or app path by whether appID is null. The open
 * methods return a FileInputStream or null, and the clear methods delete whole trees through
 * deleteExcept.
 */
package unnamed

import com.netease.cloudmusic.core.webcache.vo.WebResInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

class WebResourceStorage(val basePath: String) {
    companion object {
        /**
         * Deletes recursively and returns true when the path is already gone, stopping with false
         * at the first child that fails. retainFile is compared with each full child path only at
         * the top level: deleteExcept("/a", "/a/x") removes /a/y and all below it but keeps /a/x
         * and /a itself. With retainFile null the path is deleted as well, whether it is a file or
         * a directory.
         */
        fun deleteExcept(directory: String, retainFile: String? = null): Boolean {
            val dir: File = File(directory)
            if (!dir.exists()) return true
            if (dir.isDirectory()) {
                val list = dir.list()
                if (list != null) {
                    for (child in list) {
                        val childPath = directory + File.separator + child
                        // the retained entry is skipped, everything else below is removed
                        if (childPath != retainFile && !deleteExcept(childPath)) return false
                    }
                }
            }
            // With a retained entry the directory itself must survive, so only the no-retain case
            // deletes it.
            return if (retainFile == null) dir.delete() else true
        }
    }

    fun hasResource(resInfo: WebResInfo?): Boolean {
        if (resInfo == null) return false
        val resId = resInfo.resID
        // A resource without an id is never reported as present.
        if (resId == null) return false
        val appId = resInfo.appID
        val file = if (appId != null) {
            File(getResourcePath(appId, resId))
        } else {
            File(getCommonPath(resId))
        }
        return file.exists()
    }

    fun hasTarResource(resInfo: WebResInfo?): Boolean {
        val tarPath = getTarPath(resInfo)
        if (tarPath != null) {
            return File(tarPath).exists()
        } else {
            return false
        }
    }

    fun getTarPath(resInfo: WebResInfo?): String? {
        if (resInfo == null) return null
        val resId = resInfo.resID
        if (resId == null) return null
        val appId = resInfo.appID
        // With basePath "/b", appID "app", resID "r" and resVersion "3", this gives
        // "/b/app/r/tar/3".
        val path = (if (appId != null) {
            getResourcePath(appId, resId)
        } else {
            getCommonPath(resId)
        }) + File.separator + "tar" + File.separator + resInfo.resVersion
        return path
    }

    fun openCommonStream(path: String): InputStream? {
        return openStream("$basePath/common/$path")
    }

    fun getCommonPath(resId: String): String = "${basePath}/common/$resId"

    fun getTmpPath(resId: String): String = "${basePath}/tmp/$resId"


    fun getResourcePath(appId: String, resId: String): String {
        return "${basePath}/$appId/$resId"
    }

    fun openAppStream(appId: String, path: String): InputStream? {
        return openStream("${basePath}/$appId/$path")
    }

    /**
     * The Boolean from deleteExcept is dropped, so a partial delete is not reported to the caller.
     */
    fun clearResource(appId: String, resId: String) {
        deleteExcept(getResourcePath(appId, resId))
    }

    fun clearCommon(resId: String) {
        deleteExcept(getCommonPath(resId))
    }

    fun clearApp(appId: String) {
        deleteExcept("$basePath${File.separator}$appId")
    }

    fun clearAll() {
        // Removes basePath itself along with all apps, common, tmp and tar content.
        deleteExcept(basePath)
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    private fun openStream(path: String): InputStream? {
        try {
            // A missing file returns null without throwing; opening a path that exists but cannot
            // be read as a file raises FileNotFoundException, which also ends in null.
            val resFile = File(path).takeIf { it.exists() }
            return if (resFile != null) {
                FileInputStream(resFile)
            } else {
                null
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        }
    }
}
