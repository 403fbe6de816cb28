/*
 * Suspends the calling coroutine for a given number of milliseconds and leaves the wake-up to a
 * DelayedTaskScheduler. That scheduler is the context's interceptor when it implements
 * DelayedTaskScheduler, and the DispatcherHolder default otherwise.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/** See: [DelayedTaskScheduler.scheduleDelay] */
suspend fun delay(timeMillis: Long) {
    if (timeMillis <= 0) return // don't delay
    return suspendCancellableCoroutine sc@ { cont: CancellableContinuation<Unit> ->
        // if timeMillis == Long.MAX_VALUE then just wait forever like awaitCancellation, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            // The scheduler resumes the continuation later, and suspendCancellableCoroutine lets
            // cancellation end the wait early.
            cont.context.getDelayProvider().scheduleDelay(timeMillis, cont)
        }
    }
}

/**
 * A context with no interceptor, or with one that is not a DelayedTaskScheduler, gets
 * DispatcherHolder.dispatcher.
 */
public fun CoroutineContext.getDelayProvider(): DelayedTaskScheduler =
    get(ContinuationInterceptor).let { it as? DelayedTaskScheduler } ?: DispatcherHolder.dispatcher
