/*
 * Exposes a fixed coroutine context, and close() cancels any Job in that context along with its
 * children.
 */
package unnamed

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel

class CoroutineScopeHolder(private val scopeContext: CoroutineContext) : Closeable, CoroutineContextHolder {
    override val coroutineContext get() = scopeContext
    override fun close() {
        scopeContext.cancel()
    }
}
