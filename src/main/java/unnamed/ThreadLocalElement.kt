/*
 * Coroutine context element that sets a ThreadLocal to a fixed value while the coroutine runs on a
 * thread. It puts the previous value back when the coroutine leaves that thread.
 * updateThreadContext returns the old value, which the coroutine machinery hands to
 * restoreThreadContext. get and minusKey match only this element's own key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ThreadLocalElement<T>(
        private val value: T,
        private val threadLocal: ThreadLocal<T>
) : CoroutineContext.Element, ThreadContextElement<T> {

    override fun updateThreadContext(context: CoroutineContext): T {
        val oldState = threadLocal.get()
        threadLocal.set(value)
        return oldState
    }

    override fun restoreThreadContext(context: CoroutineContext, oldState: T) {
        threadLocal.set(oldState)
    }

    public override val key: CoroutineContext.Key<*> = ThreadLocalKey(threadLocal)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this

    override fun toString(): String {
        return "ThreadLocal(value=$value, threadLocal = $threadLocal)"
    }
}
