/*
 * Registers itself as WebResCache's listener when built, then syncs the file cache whenever a
 * resource id is reported as updated.
 */
package unnamed

import com.netease.cloudmusic.core.webcache.vo.WebResInfo

class WebResourceUpdater(private val cache: WebResourceCacheManager) : WebResListener {

    init {
        WebResCache.setListener(this)
    }

    override fun updateResource(resID: String) {
        // Known info sets the remote and local versions to the same value and then signals the
        // update; an unknown id is removed.
        cache.getResInfo(resID)?.also { info: WebResInfo ->
            cache.fileCache.setRemoteVersion(resID, info.resVersion)
            cache.fileCache.setLocalVersion(resID, info.resVersion)
            cache.fileCache.onVersionUpdated(resID, info.resVersion)
        } ?: run {
            cache.fileCache.removeResource(resID)
        }
    }
}
