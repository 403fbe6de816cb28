/*
 * Cancellation used to stop a flow early; it carries the collector that aborted it.
 */
package unnamed

import java.util.concurrent.CancellationException

class FlowAbortException(val owner: FlowCollector<*>) : CancellationException("Flow was aborted, no more elements needed") {
    /**
     * Skips stack capture, so the trace is always empty.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
