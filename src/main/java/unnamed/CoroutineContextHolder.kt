package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Implementers expose the context their coroutine work runs in.
 */
interface CoroutineContextHolder {
    val coroutineContext: CoroutineContext
}
