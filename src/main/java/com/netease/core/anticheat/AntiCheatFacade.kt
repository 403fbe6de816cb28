/*
 * Runs a block away from the main thread: from the main thread it is launched on the IO dispatcher
 * of a global scope, otherwise it runs inline.
 */
package com.netease.core.anticheat

import android.os.Looper
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher

fun runWorking(runnable: () -> Unit) {
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        GlobalCoroutineScope.instance.launch(IoDispatcher.get()) {
            runnable.invoke()
        }
        return
    }
    runnable.invoke()
}
