/*
 * Runs suspend lambdas on the calling thread without dispatching. The startCoroutine overloads
 * wrap the first invocation in the completion's thread context and hand a synchronous result or
 * exception to the completion. The startUndispatched variants run a block with the continuation
 * itself, pass any immediate outcome through tryResume, and return COROUTINE_SUSPENDED or the
 * final value.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts coroutine in the current thread without dispatching, with [completion] continuation.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> (suspend () -> T).startCoroutine(
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The context is installed only for the synchronous part of the call, and finally restores
        // it even if the lambda throws.
        val oldState = updateThreadContext(context, null)
        try {
            (this as Function1<Continuation<T>, Any?>).invoke(actualCompletion)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        // An exception thrown before the first suspension goes to the completion as a failure
        // instead of propagating.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended lambda resumes the completion itself later, so only a synchronous value is
    // delivered here.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Starts coroutine with receiver type [R] and [completion] continuation.
 */
@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R, completion: Continuation<T>
) {
    // Same steps as the overload above, with the receiver passed as the first argument.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldState = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

@Suppress("UNCHECKED_CAST")
public fun <T, R> ResumableContinuation<T>.startUndispatchedOrReturn(
    receiver: R, block: suspend R.() -> T
): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // Wrapping lets a thrown exception pass through tryResume like any other result.
        ExceptionWrapper(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val s = tryResume(result)
    return when {
        // Completion is still waiting on child coroutines, so the caller is told to suspend.
        s === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        s is ExceptionWrapper -> throw s.cause
        else -> s.unboxState()
    }
}

/**
 * 与 startUndispatchedOrReturn 相同，但当异常是本协程自身的 CoroutineCancelException 时不抛出它，而是返回 block 的结果。
 */
@Suppress("UNCHECKED_CAST")
public fun <T, R> ResumableContinuation<T>.startUndispatchedOrReturnIgnoreTimeout(
    receiver: R, block: suspend R.() -> T
): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        ExceptionWrapper(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED // get rid of exception handling when suspended
    val s = tryResume(result)
    return when {
        s === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        s is ExceptionWrapper -> {
            val cause = s.cause
            // Only a cancellation of this same continuation is ignored. If the block itself threw,
            // that exception is rethrown; otherwise the block's own value is returned.
            if (cause is CoroutineCancelException && cause.coroutine === this) {
                if (result is ExceptionWrapper) throw result.cause
                result
            } else {
                throw cause
            }
        }
        else -> s.unboxState()
    }
}
