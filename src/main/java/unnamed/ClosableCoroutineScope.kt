/*
 * Exposes a fixed coroutine context as a scope; close cancels that context's Job, and with it its
 * child coroutines.
 */
package unnamed

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel

class ClosableCoroutineScope(private val context: CoroutineContext): Closeable,CoroutineContextHolder {

    override val coroutineContext: CoroutineContext
        get() = context

    override fun close() {
        coroutineContext.cancel()
    }
}
