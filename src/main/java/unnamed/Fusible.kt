/*
 * Flow type that can be combined with a coroutine context, a buffer capacity and an overflow
 * policy, yielding a new flow.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

interface Fusible<T> : DataFlow<T> {
    fun fuse(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = -3,
        onBufferOverflow: OverflowPolicy = OverflowPolicy.SUSPEND
    ): DataFlow<T>
}
