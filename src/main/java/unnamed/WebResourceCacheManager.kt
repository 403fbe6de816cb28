/*
 * Pairs a file cache for web resources with a database of their info records, so that removing an
 * id clears both its files and its stored info.
 */
package unnamed

import android.content.Context

import com.netease.cloudmusic.core.webcache.vo.WebResInfo
import com.netease.cloudmusic.live.hybrid.webview.webcache.cache.WebResCacheDb

class WebResourceCacheManager(context: Context, basePath: String) {
    private val fileCache = MultiResourceCache(basePath = basePath)
    private val resInfoStore = WebResCacheDb(context)

    fun removeResource(resId: String) {
        fileCache.clearRes(resId)
        resInfoStore.deleteResInfos(setOf(resId))
    }

    fun removeResources(resIds: Set<String>) {
        // Files are cleared first, one id at a time, and then all records are removed in one batch
        // delete.
        resIds.forEach { fileCache.clearRes(it) }
        resInfoStore.deleteResInfos(resIds)
    }


    fun getFileCache() = fileCache

    fun getResInfo(resId: String) = resInfoStore.queryResInfo(resId)

    fun saveResInfo(resInfo: WebResInfo) = resInfoStore.saveResInfo(resInfo)
}
