package unnamed

import android.view.View
import com.netease.cloudmusic.preload.ViewCache

/**
 * Pools of pre-inflated views, one ViewCache per key. A key with no cache yields no view.
 */
class LazyValueCache {

    private val caches = HashMap<Int, ViewCache>()

    internal fun put(key: Int, cache: ViewCache) {
        caches[key] = cache
    }

    /**
     * Starts inflating count views for key in the background.
     */
    fun preload(key: Int, count: Int) {
        caches[key]?.preload(count)
    }

    /**
     * A pre-inflated view for key, or null when none is cached or loading.
     */
    fun getView(key: Int): View? = caches[key]?.fetch()
}
