/*
 * Holds a process-wide string callback that starts as a consumer discarding its input.
 */
package com.netease.cloudmusic.livemini.vm

object StackTraceReporter {
    var callback: (String) -> Unit = NoOpStringConsumer
        private set

    private object NoOpStringConsumer: (String) -> Unit {
        override fun invoke(it: String) {}
    }
}
