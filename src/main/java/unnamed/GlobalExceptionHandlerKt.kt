/*
 * Passes an uncaught coroutine exception to each CoroutineExceptionHandler found through
 * ServiceLoader, then always to the current thread's uncaught handler.
 */
package unnamed

import java.util.ServiceLoader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The handler list is loaded once, when the file is first initialized, and stays fixed afterwards.
 */
private val handlers =
    ServiceLoader.load(CoroutineExceptionHandler::class.java, CoroutineExceptionHandler::class.java.classLoader).iterator()
        .asSequence().toList()

internal fun handleUncaughtException(context: CoroutineContext, e: Throwable) {
    handlers.forEach {
        try {
            it.handleException(context, e)
        } catch(ex: Throwable) {
            // When a handler throws, the merged exception goes to the thread handler and the loop
            // continues.
            Thread.currentThread().uncaughtExceptionHandler.uncaughtException(
                Thread.currentThread(), mergeExceptions(e, ex)
            )
        }
    }

    Thread.currentThread().uncaughtExceptionHandler.uncaughtException(
        Thread.currentThread(), e
    )
}
