package retrofit2

import android.os.SystemClock

/**
 * Results of preloaded and cacheable calls, by call id. Items with the same id but other
 * arguments are chained through next. An item lives for its timeout (0 keeps it until used);
 * a get takes the item out and waits for its result if the call is still running.
 */
internal object RetrofitCache {
    private val items = HashMap<String, CacheItem<*>>()

    fun <T> put(id: String, info: LoadInfo, args: Array<Any?>): CacheItem<T> {
        val item = CacheItem<T>(info, args.copyOf())
        synchronized(this) {
            // A newer call with the same arguments replaces the older one.
            removeLocked(id) { isSameArgs(args, it.args) }
            item.next = items[id]
            items[id] = item
        }
        dropExpired()
        return item
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> get(id: String, args: Array<Any?>): T? {
        dropExpired()
        val item = synchronized(this) {
            removeLocked(id) { isSameArgs(args, it.args) }
        } ?: return null
        return (item as CacheItem<T>).await()
    }

    suspend fun scheduleTimeout() {
        dropExpired()
    }

    private fun dropExpired() {
        val now = SystemClock.elapsedRealtime()
        synchronized(this) {
            for (id in items.keys.toList()) {
                while (removeLocked(id) { it.timeout > 0L && it.remainingTime(now) <= 0L } != null) Unit
            }
        }
    }

    /**
     * Unlinks and returns the first item of the id that matches.
     */
    private fun removeLocked(id: String, match: (CacheItem<*>) -> Boolean): CacheItem<*>? {
        var prev: CacheItem<*>? = null
        var cur = items[id]
        while (cur != null) {
            if (match(cur)) {
                if (prev == null) {
                    if (cur.next == null) items.remove(id) else items[id] = cur.next!!
                } else {
                    prev.next = cur.next
                }
                cur.next = null
                return cur
            }
            prev = cur
            cur = cur.next
        }
        return null
    }
}
