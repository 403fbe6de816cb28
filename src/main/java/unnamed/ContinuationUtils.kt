/*
 * Converts between Result and a raw state value, where a failure is stored as ExceptionWrapper
 * around its cause and a success is stored as the bare value.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * Any state that is not an ExceptionWrapper counts as success, using an unchecked cast to T.
 */
fun <T> unwrapResult(state: Any?, uCont: Continuation<T>): Result<T> {
    return if (state is ExceptionWrapper) {
        Result.failure(state.cause)
    } else {
        Result.success(state as T)
    }
}

fun <T> Result<T>.toResult(caller: ResumableContinuation2<*>): Any? {
    val cause = exceptionOrNull()
    return if (cause != null) ExceptionWrapper(cause) else getOrNull()
}

fun <T> Result<T>.wrapWithCancellation(onCancellation: ((cause: Throwable) -> Unit)? = null): Any? {

    val cause = exceptionOrNull()
    return when {
        cause != null -> ExceptionWrapper(cause)
        // A success with a callback becomes CompletedWithCancellation holding the value and the
        // callback; without a callback the bare value is returned.
        onCancellation != null -> CompletedWithCancellation(getOrNull(), onCancellation)
        else -> getOrNull()
    }
}
