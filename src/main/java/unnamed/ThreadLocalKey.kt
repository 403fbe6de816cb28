/*
 * A coroutine context key identified by the ThreadLocal it wraps.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalElement<*>> {
    /**
     * Two keys are equal exactly when they wrap equal ThreadLocals, which for ThreadLocal means
     * the same instance. This lets a freshly created key find an existing element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadLocalKey) return false

        if (threadLocal != other.threadLocal) return false

        return true
    }

    override fun hashCode(): Int {
        // Consistent with equals, since the hash comes only from the wrapped ThreadLocal.
        return threadLocal.hashCode()
    }

    override fun toString(): String {
        return "ThreadLocalKey(threadLocal=$threadLocal)"
    }
}
