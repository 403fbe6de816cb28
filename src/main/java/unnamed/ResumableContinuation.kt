/*
 * Continuation wrapper that forwards resumes to delegate after passing the value through
 * unwrapResult. It always reports itself reusable and exposes the parent handle's parent job. Its
 * caller frame is the delegate when the delegate also implements CallerFrameHolder.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

internal open class ResumableContinuation<T>(
    context: CoroutineContext,
    @JvmField val delegate: Continuation<T>,
) : ContinuationBase<T>(context, reuse = true, recycle = true), CallerFrameHolder {
    /**
     * Goes through the delegate's interceptor with cancellable resumption, whereas resumeWithValue
     * resumes the delegate directly.
     */
    override fun dispatchResume(value: Any?) {
        delegate.intercepted().resumeCancellable(value.unwrapResult(delegate))
    }

    override fun resumeWithValue(value: Any?) {
        delegate.resumeWith(value.unwrapResult(delegate))
    }

    val parentJob: Job?
        get() = parentHandle()?.parent

    final override val isReusable: Boolean
        get() = true

    final override val callerFrame: CallerFrameHolder?
        get() = delegate as? CallerFrameHolder
}
