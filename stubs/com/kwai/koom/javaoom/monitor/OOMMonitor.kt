// Stand-in for KOOM (com.kwai.koom, com.kwai.performance): the memory and thread-leak monitors; no heap dumps or native hooks here, so nothing is monitored.
package com.kwai.koom.javaoom.monitor

/** The heap monitor's check loop; the stand-in keeps only whether it was started. */
object OOMMonitor {
    @Volatile
    var isLoopStarted = false
        private set

    fun startLoop(clearQueue: Boolean = true, postAtFront: Boolean = false, delayMillis: Long = 0L) {
        isLoopStarted = true
    }

    fun stopLoop() {
        isLoopStarted = false
    }
}
