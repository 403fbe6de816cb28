/*
 * Resumes coroutine continuations. resumeCancellable sends the resume through the continuation's
 * dispatcher when one is needed. Otherwise it queues the resume on an active unconfined event
 * loop, or runs it inline on this thread's event loop after checking for cancellation.
 * resumeUnconfined applies the same event-loop logic to Unit continuations. Both inline paths wrap
 * their work in incrementUseCount and decrementUseCount and drain queued unconfined events before
 * returning.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

private val UNDEFINED = BracketedSymbol("UNDEFINED")

@JvmField
val REUSABLE_CLAIMED = BracketedSymbol("REUSABLE_CLAIMED")

fun undefinedValue(): BracketedSymbol {
    return UNDEFINED
}

/**
 * Any continuation that is not a DispatchedContinuation is simply resumed directly with the
 * result.
 */
fun <T> Continuation<T>.resumeCancellable(result: Result<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) {
    if (this is DispatchedContinuation<*>) {
        val ndContinuation = this as DispatchedContinuation<T>
        // The wrapped state is what gets stored for a later dispatched or queued run. The inline
        // path below resumes with the original result instead.
        val state = result.wrapWithCancellation(onCancellation)
        val dispatcher = ndContinuation.dispatcher
        if (dispatcher.isDispatchNeeded(ndContinuation.context)) {
            ndContinuation._state = state
            // Resume mode 1 marks a cancellable resume, so the dispatched run checks the Job
            // before it delivers the stored state.
            ndContinuation.resumeMode = 1
            dispatcher.dispatch(ndContinuation.context, ndContinuation)
        } else {
            val eventLoop = EventLoopHolder.eventLoop
            // When an unconfined loop is already running on this thread, the continuation is
            // queued rather than run inline, which keeps nested resumes from deepening the stack.
            if (eventLoop.isUnconfinedLoopActive) {
                ndContinuation._state = state
                ndContinuation.resumeMode = 1
                eventLoop.dispatchUnconfined(ndContinuation)
            } else {
                eventLoop.incrementUseCount(true)
                try {
                    val job = ndContinuation.context[Job]
                    // A Job that is no longer active overrides the result. The stored state is
                    // cancelled, and the continuation resumes with the cancellation exception
                    // instead of the value.
                    if (job != null && !job.isActive) {
                        val cause = job.cancellationException
                        ndContinuation.cancelCompletedResult(state, cause)
                        ndContinuation.resumeWith(Result.failure(cause))
                    } else {
                        val context = ndContinuation.delegate.context
                        // Installs the context's thread-local elements for the inline run. The
                        // finally block restores them unless the undispatched completion reports
                        // that it still needs them.
                        val hiddenCell = updateThreadContext(context, ndContinuation.countOrElement)
                        val undispatchedCompletion = if (hiddenCell !== NO_THREAD_ELEMENTS) ndContinuation.delegate.updateUndispatchedCompletion(context, hiddenCell) else null
                        try {
                            ndContinuation.delegate.resumeWith(result)
                        } finally {
                            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                                restoreThreadContext(context, hiddenCell)
                            }
                        }
                    }

                    // Drains the unconfined events queued while the continuation ran, so they
                    // finish before the use count drops.
                    do {
                    } while (eventLoop.processUnconfinedEvent())

                } catch (e: Throwable) {
                    // Any exception from the inline run or from the drained events goes to
                    // handleFatalException instead of reaching the caller.
                    ndContinuation.handleFatalException(e, null)
                } finally {
                    eventLoop.decrementUseCount(true)
                }
            }

        }

    } else {
        resumeWith(result)
    }
}

/**
 * Returns true only when the continuation was queued on an unconfined loop that is already active.
 * An empty unconfined queue returns false without resuming anything, and the inline run also
 * returns false.
 */
fun DispatchedContinuation<Unit>.resumeUnconfined(): Boolean {
    var result = false
    val unitState = Unit
    val eventLoop = EventLoopHolder.eventLoop
    if (eventLoop.isUnconfinedQueueEmpty) {
        result = false
    } else if (eventLoop.isUnconfinedLoopActive) {
        _state = unitState
        resumeMode = 1
        eventLoop.dispatchUnconfined(this)
        result = true
    } else {
        val it = true
        eventLoop.incrementUseCount(it)
        try {
            run()
            do {
            } while (eventLoop.processUnconfinedEvent())
        } catch (e: Throwable) {
            handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(it)
        }
    }
    return result
}
