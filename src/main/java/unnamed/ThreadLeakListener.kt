/*
 * Callback for thread-leak monitoring that receives either leak records or an error string.
 */
package unnamed

import com.kwai.performance.overhead.thread.monitor.ThreadLeakRecord

interface ThreadLeakListener {

    fun onLeaksDetected(leaks: List<ThreadLeakRecord>)

    fun onError(error: String)
}
