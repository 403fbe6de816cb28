package com.netease.cloudmusic.live.demo.utils

import kotlinx.coroutines.delay

/**
 * Waits the actor's delay, then passes the value to deliver.
 */
internal suspend fun DebounceActor<*>.receiveJob(value: Any) {
    delay(getDelayMs())
    deliver(value)
}
