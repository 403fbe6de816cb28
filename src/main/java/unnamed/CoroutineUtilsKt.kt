/*
 * Coroutine start and resume helpers that send an exception thrown during dispatch into the
 * completion continuation. Each starter creates or intercepts a continuation and resumes it with
 * Unit through resumeCancellable. If that throws, the helper fails completion with the exception
 * and then throws it again, so the caller sees the error as well.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

// Fails the continuation with the exception, then rethrows it.
private fun Continuation<*>.resumeAndRethrow(e: Throwable) {
    val result = Result.failure<Nothing>(e)
    resumeWith(result)
    throw e
}

/**
 * Fails the continuation and then throws e, so it never returns normally.
 */
fun Continuation<*>.resumeWithException(e: Throwable): Unit = resumeAndRethrow(e)

fun Continuation<Unit>.resumeSafely(completion: Continuation<*>

) {
    try {
        intercepted().resumeCancellable(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

fun <T> (suspend () -> T).startCoroutineSafely(completion: Continuation<T>) {
    try {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellable(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

/**
 * The receiver becomes this inside the suspend block, and onCancellation is passed unchanged to
 * resumeCancellable.
 */
fun <R, T> (suspend R.() -> T).startCancellableCoroutine(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellable(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}
