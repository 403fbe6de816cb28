// Stand-in for KOOM (com.kwai.koom, com.kwai.performance): the memory and thread-leak monitors; no heap dumps or native hooks here, so nothing is monitored.
package com.kwai.performance.overhead.thread.monitor

import unnamed.ThreadLeakListener

/** The native thread-leak tracker; there is no native hook here, so it never starts tracking. */
object ThreadMonitor {
    @Volatile
    private var listener: ThreadLeakListener? = null

    fun isInitialized(): Boolean = false

    fun setListener(listener: ThreadLeakListener) {
        this.listener = listener
    }

    fun startTrackAsync() {
    }
}
