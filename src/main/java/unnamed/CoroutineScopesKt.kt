/*
 * Helpers that create, cancel and inspect coroutine scopes wrapped as CoroutineContextHolder.
 * createScope and createMainScope always give the scope a Job, which cancelScope and isScopeActive
 * rely on.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope

fun createScope(context: CoroutineContext): CoroutineContextHolder {
    // A Job is added only when the context lacks one, so cancelScope can cancel this scope later.
    return CoroutineScopeImpl(if (context[Job] == null) context + Job() else context)
}

fun createMainScope(): CoroutineContextHolder {
    // SupervisorJob keeps one failing child from cancelling its siblings or the scope.
    return CoroutineScopeImpl(SupervisorJob() + IoDispatcher.dispatcher())
}

fun CoroutineContextHolder.cancelScope(e: CancellationException? = null) {
    // error() throws IllegalStateException when the context has no Job.
    val job = coroutineContext[Job] ?: error("Scope cannot be cancelled because it does not have a job: $this")
    job.cancel(e)
}

// Starts block on a scope coroutine bound to the caller's continuation
suspend fun <R> runScoped(block: suspend CoroutineContextHolder.() -> R): R {
    return coroutineScope(block)
}

fun isScopeActive(scope: CoroutineContextHolder): Boolean {
    // A scope without a Job has nothing to cancel it, so it counts as active.
    return scope.coroutineContext[Job]?.isActive ?: true
}
