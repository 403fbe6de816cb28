/*
 * Cancellation with a fixed message that skips stack trace capture, so it is cheap to create and
 * carries an empty trace.
 */
package unnamed

import java.util.concurrent.CancellationException

class ScopedFlowCancellationException : CancellationException("Child of the scoped flow was cancelled") {

    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }

}
