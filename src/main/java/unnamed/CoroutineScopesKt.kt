package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

fun createScope(context: CoroutineContext): CoroutineContextHolder {
    // A Job is added only when missing, so cancelScope and isScopeActive always find one.
    return CoroutineScopeImpl(if (context[Job] == null) context + Job() else context)
}

fun createMainScope(): CoroutineContextHolder {
    // SupervisorJob keeps one child's failure from cancelling its siblings.
    return CoroutineScopeImpl(SupervisorJob() + IoDispatcher.dispatcher())
}

fun cancelScope(scope: CoroutineContextHolder, e: CancellationException? = null) {
    // Throws IllegalStateException when the scope has no Job.
    val job = scope.coroutineContext[Job] ?: error("Scope cannot be cancelled because it does not have a job: $scope")
    job.cancel(e)
}

// Starts block on a scope coroutine bound to the caller's continuation
suspend fun <R> runScoped(block: suspend CoroutineContextHolder.() -> R): R {
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        val coroutine = ScopedCoroutine(continuation.context, continuation)
        // Returns the block's result directly, or COROUTINE_SUSPENDED if it suspends.
        coroutine.startOrReturn(coroutine, block)
    }
}

fun isScopeActive(scope: CoroutineContextHolder): Boolean {
    // A scope without a Job counts as active.
    return scope.coroutineContext[Job]?.isActive ?: true
}
