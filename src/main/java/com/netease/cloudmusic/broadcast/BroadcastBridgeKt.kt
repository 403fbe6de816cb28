package com.netease.cloudmusic.broadcast

import android.os.Looper
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher

// Moves the block off the main thread when async is requested, otherwise runs it in place
internal inline fun runWorker(async: Boolean, crossinline block: () -> Unit) {
    val isMainThread = Thread.currentThread() == Looper.getMainLooper().thread
    // Off the main thread, the block runs synchronously on the caller even when async is true.
    if (isMainThread && async) {
        GlobalCoroutineScope.launch(IoDispatcher.io()) {
            block()
        }
    } else {
        block()
    }
}
