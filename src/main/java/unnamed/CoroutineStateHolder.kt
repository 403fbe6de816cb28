package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Provides state of type [S] for coroutine contexts.
 */
interface CoroutineStateHolder<S> : CoroutineContext.Element {

    /**
     * Retrieve the current state for [context].
     *
     * @param context the current coroutine context
     */
    fun currentState(context: CoroutineContext): S

    /**
     * @param context the coroutine context for this state change
     * @param oldState the old state
     */
    fun onStateChanged(context: CoroutineContext, oldState: S)
}
