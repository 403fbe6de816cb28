/*
 * Builds a CancellationException that carries both a message and a cause.
 */
package unnamed

import java.util.concurrent.CancellationException

object CancellationUtil {

    @JvmStatic
    fun createCancellation(message: String?, cause: Throwable?): CancellationException =
        CancellationException(message).also {
            // The constructor takes only a message, so the cause is attached afterwards.
            it.initCause(cause)
        }
}
