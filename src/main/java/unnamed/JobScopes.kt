package unnamed

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

private const val JOB_SCOPE_KEY = "unnamed.JobScopes.JOB_SCOPE_KEY"

private class CloseableJobScope(context: CoroutineContext) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext = context

    override fun close() {
        coroutineContext.cancel()
    }
}

/**
 * The coroutine scope of a player (or any tag store): made on first use on the main thread and
 * kept in the store's tags, so clearing the store's tags cancels its jobs.
 */
fun TagStore.getOrCreateJobScope(): CoroutineScope {
    getTag<CoroutineScope>(JOB_SCOPE_KEY)?.let { return it }
    val scope: CoroutineScope = CloseableJobScope(SupervisorJob() + Dispatchers.Main.immediate)
    return setTagIfAbsent(JOB_SCOPE_KEY, scope) ?: scope
}

@JvmName("getOrCreateJobScopeOf")
fun getOrCreateJobScope(store: TagStore): CoroutineScope = store.getOrCreateJobScope()
