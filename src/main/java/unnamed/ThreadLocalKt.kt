package unnamed

/**
 * Creates a [CoroutineStateHolder] that carries [value] for this thread local.
 */
fun <T> ThreadLocal<T>.createThreadLocalState(value: T): kotlinx.coroutines.ThreadContextElement<T> = ThreadLocalElement(value, this)
