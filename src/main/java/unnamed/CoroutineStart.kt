package unnamed

import kotlin.coroutines.startCoroutine

/**
 * Start options for coroutine builders.
 */
enum class CoroutineStart {
    DEFAULT,

    LAZY,

    ATOMIC,

    UNDISPATCHED;

    /**
     * Starts the corresponding block as a coroutine with this coroutine start strategy.
     *
     * * [DEFAULT] uses [startCoroutineSafely].
     * * [ATOMIC] uses [startCoroutine].
     * * [UNDISPATCHED] uses [startCoroutineUndispatched].
     * * [LAZY] does nothing.
     */
    operator fun <T> invoke(block: suspend () -> T, completion: ResultContinuation<T>) {
        // Both overloads must map each option to the same starter, or the receiver and no-receiver
        // entry points would behave differently.
        when (this) {
            DEFAULT -> block.startCoroutineSafely(completion)
            ATOMIC -> block.startCoroutine(completion)
            UNDISPATCHED -> block.startCoroutineUndispatched(completion)
            // Nothing runs and completion is not called here; callers can detect this case with
            // isLazy.
            LAZY -> Unit // will be started lazily
        }
    }

    /**
     * Starts the corresponding block with the given receiver as a coroutine with this coroutine start strategy,
     * in the same way as the overload without a receiver.
     */
    operator fun <R, T> invoke(block: suspend R.() -> T, receiver: R, completion: ResultContinuation<T>) {
        when (this) {
            // Mirrors the overload above, only passing receiver through.
            DEFAULT -> block.startCoroutineSafely(receiver, completion)
            ATOMIC -> block.startCoroutine(receiver, completion)
            UNDISPATCHED -> block.startCoroutineUndispatched(receiver, completion)
            LAZY -> Unit // will be started lazily
        }
    }

    /**
     * Whether this is the [LAZY] start option.
     */
    val isLazy: Boolean
        get() = this === LAZY
}
