package com.netease.live.im.contact.list.draft

/**
 * Runs the suspending block inside runCatching, so any Throwable, cancellation included, is
 * discarded.
 */
internal suspend inline fun runCoroutine(crossinline block: suspend () -> Unit) {
    // 执行失败时忽略异常
    runCatching {
        block()
    }
}
