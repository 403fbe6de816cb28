/*
 * Resumes a continuation from a queued task. run takes the stored state and turns it into a
 * success, a failure, or a cancellation failure when a cancellable job is no longer active. It
 * then resumes the wrapped continuation under that continuation's own thread context. Subclasses
 * supply the delegate and the state, and takeState is called once per run. Any throwable from
 * resuming or from releasing the task context goes to handleFatalException, which wraps it and
 * sends it to the context's exception handler.
 */
package unnamed

import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

internal abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : SubmittedTask() {
    internal abstract val delegate: ResultContinuation<T>

    /**
     * The state read by run; getExceptionalResult treats an ExceptionWrapper as a failure and
     * anything else as a success value.
     */
    internal abstract fun takeState(): Any?

    internal open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? ExceptionWrapper)?.cause

    @Suppress("UNCHECKED_CAST")
    internal open fun <T> getSuccessfulResult(state: Any?): T =
        state as T

    /**
     * Reports a failure thrown while resuming or while releasing the task context.
     */
    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        // When both steps fail, the release failure is kept as a suppressed exception of the
        // resume failure, so one report carries both.
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        // cause cannot be null here, because the early return covers the case where both are null.
        val reason = FatalCoroutineError(
            "Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )
        handleCoroutineException(delegate.context, reason)
    }

    public final override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            val threadContext = continuation.context
            // switch to the continuation's thread context while resuming
            val oldValue = updateThreadContext(threadContext, countOrElement)
            // NO_THREAD_ELEMENTS means no thread context element was installed, so there is no
            // undispatched completion to update.
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                continuation.updateUndispatchedCompletion(threadContext, oldValue)
            } else {
                null
            }
            try {
                val context = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                // The job is checked only for a non-exceptional result in a cancellable resume
                // mode; a failure state is delivered as it is.
                val job = if (exception == null && resumeMode.isCancellableMode) context[Job] else null
                // An inactive job overrides a successful state: the state is handed to
                // cancelCompletedResult and the continuation fails with the job's cancellation
                // exception.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    cancelCompletedResult(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else if (exception != null) {
                    continuation.resumeWith(Result.failure(exception))
                } else {
                    continuation.resumeWith(Result.success(getSuccessfulResult<T>(state)))
                }
            } finally {
                // The old thread context is restored unless the undispatched completion's
                // clearThreadContext returns false.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(threadContext, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // Releasing the task context runs on every path, and its failure is captured rather
            // than thrown so it can be merged with any resume failure.
            val result = runCatching { taskContext.release() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    /**
     * Called with the taken state when the job was cancelled before resuming.
     */
    internal open fun cancelCompletedResult(takenState: Any?, cause: Throwable) {}
}
