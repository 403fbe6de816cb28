/*
 * Context element that wraps continuations and is stored in a coroutine context under its
 * companion Key. Lookup and removal match either that exact Key or a BaseContextKey whose sub-key
 * test admits this element's key. Any other key leaves the element unmatched.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface ContinuationInterceptor : CoroutineContext.Element {
    companion object Key : kotlin.coroutines.CoroutineContext.Key<ContinuationInterceptor>
    fun <T> interceptContinuation(continuation: ResultContinuation<T>): ResultContinuation<T>
    fun releaseInterceptedContinuation(continuation: ResultContinuation<*>)

    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        // polymorphic keys match when this element's key is one of their sub keys
        if (key is BaseContextKey<*, *>) {
            @Suppress("UNCHECKED_CAST")
            return if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
        }
        @Suppress("UNCHECKED_CAST")
        return if (Key === key) this as E else null
    }

    /**
     * Removal mirrors get: EmptyContext comes back only when the key would also find this element
     * through a successful cast; otherwise the element stays.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is BaseContextKey<*, *>) {
            return if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyContext else this
        }
        return if (Key === key) EmptyContext else this
    }
}
