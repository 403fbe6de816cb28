/*
 * Coordinates three web resource layers: files under basePath, a database-backed info store, and
 * an in-memory url-to-path map. Removal methods clear disk, then database, then memory, so a key
 * dropped from one layer leaves the others too. Reads, saves and mapping additions touch only the
 * layer they name.
 */
package unnamed

import android.content.Context
import com.netease.cloudmusic.core.webcache.res.cache.MemoryCache
import com.netease.cloudmusic.core.webcache.res.cache.ResourceStore
import com.netease.cloudmusic.core.webcache.vo.WebResInfo

class WebResCacheManager(context: Context, basePath: String) {

    /**
     * Public, unlike the other two layers, so callers can reach disk storage directly.
     */
    val fileStore: WebResourceStorage = WebResourceStorage(basePath)
    private val resourceStore: ResourceStore = ResourceStore(WebCacheDbHelper(context))
    private val memoryCache: MemoryCache = MemoryCache()

    val resInfos: List<WebResInfo>
        get() = resourceStore.resInfos

    /**
     * Keys currently held in the memory cache.
     */
    val cachedKeys: Set<Any?>
        get() = memoryCache.keys

    fun getResInfo(resId: String): WebResInfo? {
        return resourceStore.getResInfo(resId)
    }

    fun getCachedPath(url: String): String? {
        return memoryCache.getPath(url)
    }

    fun clear() {
        fileStore.clearAll()
        resourceStore.clear()
        memoryCache.clear()
    }

    fun removeApp(appId: String) {
        fileStore.clearApp(appId)
        // The database returns the keys that belonged to the app, and exactly those keys are
        // evicted from memory.
        val keys = resourceStore.removeApp(appId)
        memoryCache.removeKeys(keys)
    }

    fun saveResInfo(resInfo: WebResInfo) {
        resourceStore.saveResInfo(resInfo)
    }

    /**
     * Each pair's first and second values go to clearResource. The second values are collected
     * into a set, which collapses duplicates, and then removed from the database and memory in one
     * pass each.
     */
    fun updateMappings(list: List<Pair2<String, String>>) {
        val set = HashSet<String>()
        for (invalid in list) {
            fileStore.clearResource(invalid.first, invalid.second)
            set.add(invalid.second)
        }
        resourceStore.removeResources(set)
        memoryCache.removeKeys(set)
    }

    fun removeResources(set: Set<String>) {
        for (key in set) {
            // Files are cleared key by key before the batch removals below.
            fileStore.clearCommon(key)
        }
        resourceStore.removeResources(set)
        memoryCache.removeKeys(set)
    }

    fun addMappings(map: Map<String, String>) {
        // Only memory gains mappings; disk and database are left as they are.
        memoryCache.addMappings(map)
    }

}
