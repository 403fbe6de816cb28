/*
 * Process-wide map from a resource id to every WebResInfo added for it. get returns the most
 * recently added entry. Removing the last entry for an id drops the key and notifies the listener.
 */
package unnamed

import com.netease.cloudmusic.core.webcache.vo.WebResInfo
import java.util.concurrent.ConcurrentHashMap

object WebResCache {

    private val cache = ConcurrentHashMap<String, MutableList<WebResInfo>>()

    private var listener: WebResListener? = null

    fun get(resId: String): WebResInfo? {
        return cache[resId]?.let {
            it.last()
        }
    }

    fun put(resInfo: WebResInfo) {
        val resId = resInfo.resID ?: return
        if (cache[resId] == null) {
            cache[resId] = mutableListOf()
        }
        cache[resId]?.let {
            it.add(resInfo)
        }
    }

    fun remove(resInfo: WebResInfo) {
        val resId = resInfo.resID ?: return
        cache[resId]?.let {
            it.remove(resInfo)
            // Only removing an id's final entry triggers updateResource; removing an entry that
            // was never added changes nothing.
            if (it.isEmpty()) {
                cache.remove(resId)
                listener?.updateResource(resId)
            }
        }
    }

    fun contains(resId: String) = cache.containsKey(resId)

    fun setListener(listener: WebResListener?) {
        this.listener = listener
    }

}
