/*
 * Repeats a callback every interval milliseconds in a lifecycle-bound coroutine until it returns
 * true or the scope is cancelled.
 */
package com.netease.cloudmusic.utils.ext

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

fun LifecycleCoroutineScope.interval(interval: Long, fireOnStart: Boolean = false, callback: CoroutineScope.() -> Boolean) = launch {
    // With fireOnStart the callback runs before each delay; otherwise it runs after each delay.
    while (isActive && (!fireOnStart || !callback())) {
        delay(interval)
        if (!fireOnStart && callback()) break
    }
}
