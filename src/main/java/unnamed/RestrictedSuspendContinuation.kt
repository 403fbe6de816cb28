/*
 * Base continuation for restricted suspension whose context is always the empty context.
 */
package unnamed

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

abstract class RestrictedSuspendContinuation(
    completion: ResultContinuation<Any?>?
) : BaseContinuationImpl(completion) {
    override val context: kotlin.coroutines.CoroutineContext
        get() = kotlin.coroutines.EmptyCoroutineContext

    init {
        // A completion with any other context, compared by identity, makes construction throw
        // IllegalArgumentException.
        require(completion == null || completion.context === kotlin.coroutines.EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }
}
