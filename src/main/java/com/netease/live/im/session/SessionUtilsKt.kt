/*
 * runUI runs a block at once on the main thread, or from any other thread launches it on
 * Dispatchers.Main; runWorking does the reverse, moving work off the main thread onto
 * Dispatchers.IO.
 */
@file:JvmName("SessionUtilsKt")

package com.netease.live.im.session

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun runUI(runnable: () -> Unit) {
    /* check main thread */
    if (Thread.currentThread() === Looper.getMainLooper().thread) {
        runnable()
    } else {
        GlobalScope.launch(Dispatchers.Main) { runnable() }
    }
}

fun runWorking(runnable: () -> Unit) {
    if (Thread.currentThread() === Looper.getMainLooper().thread) {
        GlobalScope.launch(Dispatchers.IO) { runnable() }
    } else {
        runnable()
    }
}
