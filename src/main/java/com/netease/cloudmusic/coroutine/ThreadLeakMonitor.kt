package com.netease.cloudmusic.coroutine

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * One value in front of its loader, reused for expireMs after each load. The loader gets the value
 * held so far.
 */
class ThreadLeakMonitor<T>(
    private val scope: CoroutineScope,
    private val expireMs: Long,
    private val source: suspend (T?) -> T?
) {
    @Volatile
    private var value: T? = null

    @Volatile
    private var time = 0L

    private val loading = Mutex()

    fun peek(): T? = value

    fun invalidate() {
        time = 0L
    }

    suspend fun load(): T? {
        val current = value
        if (current != null && time > 0 && SystemClock.elapsedRealtime() - time < expireMs) {
            return current
        }
        return forceLoad()
    }

    suspend fun forceLoad(): T? = loading.withLock {
        val loaded = source(value)
        if (loaded != null) {
            value = loaded
            time = SystemClock.elapsedRealtime()
        }
        loaded
    }
}
