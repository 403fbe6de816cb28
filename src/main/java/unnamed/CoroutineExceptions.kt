package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

/**
 * Passes [exception] to the [CoroutineExceptionHandler] of [context] if there is one,
 * otherwise to the uncaught exception handling. If the handler itself throws,
 * both exceptions are merged and handled as uncaught.
 */
fun handleUncaught(context: CoroutineContext, exception: Throwable) {
    // The try covers only the handler lookup and call. Failures outside the handler never reach
    // the merge.
    try {
        val handler = context[CoroutineExceptionHandler]
        if (handler != null) {
            handler.handleException(context, exception)
            // Returning here stops the exception from also going to uncaught handling.
            return
        }
    } catch (t: Throwable) {
        handleUncaughtException(context, mergeExceptions(exception, t))
        return
    }
    handleUncaughtException(context, exception)
}

/**
 * Wraps [thrownException] in a new exception with [originalException] added as suppressed,
 * unless both are the same instance.
 */
fun mergeExceptions(originalException: Throwable, thrownException: Throwable): Throwable =
    if (originalException === thrownException) {
        // Adding an exception as suppressed to itself throws IllegalArgumentException, so the same
        // instance is returned as is.
        originalException
    } else {
        // The handler's failure becomes the cause, and the original exception is kept as
        // suppressed.
        RuntimeException(
            "Exception while trying to handle coroutine exception",
            thrownException
        ).apply {
            addSuppressed(originalException)
        }
    }
