/*
 * Startup base whose onStart runs inline or on the background dispatcher, gated by the shared
 * AutoBindStarter.started flag.
 */
package com.netease.start

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import unnamed.AutoBindStarter
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher

/**
 * 非 ui 线程启动器
 * */
abstract class LazyStarter {

    val started = AtomicBoolean(false)

    fun startIfNeeded(context: Context) {
        if (!AutoBindStarter.started.get()) {
            onStart(context)
        }
    }

    fun start(context: Context) {
        GlobalCoroutineScope.instance.launch(IoDispatcher.background()) {
            onStart(context)
        }
        // Set right after launching, so later startIfNeeded calls skip even while onStart is still
        // running.
        AutoBindStarter.started.set(true)
    }

    abstract fun onStart(context: Context)
}
