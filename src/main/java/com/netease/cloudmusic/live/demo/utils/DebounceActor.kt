package com.netease.cloudmusic.live.demo.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Debounces values sent to it in [scope]: a value is handed to [onReceive] only after no other
 * value came for [delayMs]; a newer value drops the waiting one.
 */
abstract class DebounceActor<T : Any>(private val delayMs: Long, private val scope: CoroutineScope) {

    private var job: Job? = null

    fun getDelayMs(): Long = delayMs

    fun send(value: T) {
        job?.cancel()
        job = scope.launch { receiveJob(value) }
    }

    @Suppress("UNCHECKED_CAST")
    internal suspend fun deliver(value: Any) {
        onReceive(value as T)
    }

    open suspend fun onReceive(data: T) {}
}
