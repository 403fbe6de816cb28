package unnamed

import kotlin.coroutines.jvm.internal.a_2

abstract class RestrictedSuspendContinuation(
    completion: ResultContinuation<Any?>?
) : a_2(completion) {
    override val context: kotlin.coroutines.b
        get() = bq0.a

    init {
        // A completion must share the fixed context the getter returns; a null completion passes.
        require(completion == null || completion.context === bq0.a) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }
}
