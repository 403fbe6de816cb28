package unnamed

import java.io.Closeable
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class CoroutineContextHolder(
    private val context: CoroutineContext
) : Closeable,
    ContextScope {
    /**
     * Cancels the Job in the held context, so coroutines started in this scope stop once it is
     * closed.
     */
    override fun close() {
        getCoroutineContext().cancel()
    }

    override fun getCoroutineContext(): CoroutineContext = context
}
