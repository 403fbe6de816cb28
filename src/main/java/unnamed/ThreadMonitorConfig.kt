/*
 * Holds the settings for a ThreadMonitor, built through Builder. Builder lets callers set only the
 * listener and the two intervals, so the other settings keep their defaults.
 */
package unnamed

import com.kwai.performance.overhead.thread.monitor.ThreadMonitor

class ThreadMonitorConfig(val loopInterval:Long, val startDelay:Long,
                          val disableNativeStack:Boolean, val disableJavaStack:Boolean,
                          val threadLeakDelay:Long, val enableNativeLog:Boolean, var listener: ThreadLeakListener?): com.kwai.koom.base.MonitorConfig<ThreadMonitor>() {

    class Builder {
        /**
         * Defaults: no start delay, loop 5000, leak delay 60000, all flags false and no listener.
         */
        private var startDelay:Long = 0L
        private var loopInterval:Long = 5000L
        private var disableJavaStack:Boolean = false
        private var disableNativeStack:Boolean = false
        private var enableNativeLog:Boolean = false
        private var threadLeakDelay:Long = 60000L
        private var listener:ThreadLeakListener? = null

         fun setListener(listener: ThreadLeakListener):Builder {
            this.listener = listener
            return this
        }

        fun setIntervals(loopInterval:Long, threadLeakDelay:Long):Builder {
            this.loopInterval = loopInterval
            this.threadLeakDelay = threadLeakDelay
            return this
        }

        fun build(): ThreadMonitorConfig {
            // The arguments follow the constructor's order, where loopInterval comes before
            // startDelay.
            return ThreadMonitorConfig(loopInterval, startDelay, disableNativeStack, disableJavaStack, threadLeakDelay, enableNativeLog, listener)
        }
    }
}
