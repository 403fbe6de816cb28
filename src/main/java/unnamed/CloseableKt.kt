/*
 * Closes a nullable Closeable; when a cause is given, a close failure is added to it as
 * suppressed.
 */
package unnamed

import java.io.Closeable

fun closeFinally(closeable: Closeable?, cause: Throwable?) = when {
    closeable == null -> {}
    cause == null -> closeable.close()
    else ->
        try {
            closeable.close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
