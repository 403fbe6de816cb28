package com.netease.cloudmusic.coroutine

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.RawHolder

/**
 * A value fetched raw from a server, kept raw in a store and converted for use. While nothing
 * fresh is held, load answers from the store at once and fetches in the background; refreshed
 * hears each value fetched that way. A value is fresh for expireMs after its fetch.
 */
class CachedLoader<R, T>(
    private val scope: CoroutineScope,
    private val expireMs: Long,
    private val remote: suspend (R?) -> R?,
    private val convertor: suspend (R?) -> T?,
    private val store: RawHolder<R?>,
    private val refreshed: suspend (T) -> Unit
) {
    @Volatile
    private var value: T? = null

    @Volatile
    private var time = 0L

    private val fetching = Mutex()

    fun peek(): T? = value

    suspend fun load(): T? {
        val current = value
        if (current != null && SystemClock.elapsedRealtime() - time < expireMs) {
            return current
        }
        if (current == null) {
            val stored = runCatching { convertor(store.read()) }.getOrNull()
            if (stored != null) {
                value = stored
                scope.launch {
                    fetch()?.let { refreshed(it) }
                }
                return stored
            }
        }
        return fetch() ?: current
    }

    private suspend fun fetch(): T? = fetching.withLock {
        val raw = runCatching { remote(store.read()) }.getOrNull() ?: return@withLock null
        val converted = convertor(raw) ?: return@withLock null
        store.write(raw)
        value = converted
        time = SystemClock.elapsedRealtime()
        converted
    }
}
