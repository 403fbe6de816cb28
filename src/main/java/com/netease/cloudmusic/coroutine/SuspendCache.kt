package com.netease.cloudmusic.coroutine

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A keyed cache in front of a batch loader. Entries older than expireMs are loaded again; an
 * expireMs of 0 keeps them until they are removed. The scope is the one the owner's loads run in.
 */
class SuspendCache<K, V>(
    private val scope: CoroutineScope,
    private val expireMs: Long,
    private val loader: suspend (List<K>) -> Map<K, V>?
) {
    private class Entry<V>(val value: V, val time: Long)

    private val entries = HashMap<K, Entry<V>>()
    private val loading = Mutex()

    private fun fresh(entry: Entry<V>?): Boolean {
        entry ?: return false
        return expireMs <= 0 || SystemClock.elapsedRealtime() - entry.time < expireMs
    }

    /** The cached value, fresh or not, without loading. */
    fun peek(key: K): V? = synchronized(entries) { entries[key]?.value }

    operator fun get(key: K): V? = synchronized(entries) { entries[key]?.takeIf { fresh(it) }?.value }

    fun put(key: K, value: V) {
        synchronized(entries) { entries[key] = Entry(value, SystemClock.elapsedRealtime()) }
    }

    fun remove(key: K) {
        synchronized(entries) { entries.remove(key) }
    }

    fun clear() {
        synchronized(entries) { entries.clear() }
    }

    /** Whether a fresh value is held for key. */
    fun isCached(key: K): Boolean = synchronized(entries) { fresh(entries[key]) }

    /**
     * Loads the given keys again, whatever is cached, and returns what the loader gave.
     */
    suspend fun load(keys: List<K>): Map<K, V> {
        if (keys.isEmpty()) return emptyMap()
        val loaded = loading.withLock { loader(keys) }.orEmpty()
        loaded.forEach { (key, value) -> put(key, value) }
        return loaded
    }

    /**
     * The values of the given keys: the fresh cached ones, and the rest loaded.
     */
    suspend fun fetch(keys: List<K>): Map<K, V> {
        val result = LinkedHashMap<K, V>()
        val missing = ArrayList<K>()
        for (key in keys) {
            val value = get(key)
            if (value != null) result[key] = value else missing.add(key)
        }
        result.putAll(load(missing))
        return result
    }

    suspend fun getAll(keys: List<K>): Map<K, V> = fetch(keys)
}

/** The same cache under the names the session actors use. */
typealias RemoteCache<K, V> = SuspendCache<K, V>
typealias ExpiringCache<K, V> = SuspendCache<K, V>
