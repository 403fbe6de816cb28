package unnamed

import kotlin.coroutines.Continuation

/**
 * Hook for a newly created coroutine; hands the completion back unchanged.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun <T> probeCoroutineCreated(completion: Continuation<T>): Continuation<T> = completion

/**
 * Hook for a resumed coroutine frame; does nothing.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun probeCoroutineResumed(frame: Continuation<*>) {
}

/**
 * Hook for a coroutine frame; does nothing.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun probeCoroutineFrame(frame: Continuation<*>) {
}
