/*
 * Declares a ResultContinuation that can be checked for activity, resumed with a value or error,
 * cancelled, and given cancellation handlers.
 */
package unnamed

interface ResumableContinuation2<T> : ResultContinuation<T> {
    fun isActive(): Boolean

    fun tryResume(value: T, idempotent: Any? = null): Any?

    fun tryResumeWithException(exception: Throwable): Any?

    fun invokeOnCancellation(handler: (cause: Throwable) -> Unit)

    fun cancel(cause: Throwable? = null): Boolean

    fun resumeOnCancel(value: T, onCancellation: (cause: Throwable) -> Unit)

    /**
     * Declared as an extension on CoroutineDispatcher, so implementers call it with a dispatcher
     * as receiver.
     */
    fun kotlinx.coroutines.CoroutineDispatcher.resumeDirectly(value: T)

    fun completeResume(token: Any)

    fun tryResumeWithOnCancel(value: T?, idempotent: Any?, onCancellation: ((cause: Throwable) -> Unit)?): Any?
}
