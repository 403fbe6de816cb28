/*
 * Linked-list node that is also a Throwable callback; subclasses implement handleError.
 */
package unnamed

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
abstract class ThrowableHandler : kotlinx.coroutines.internal.LockFreeLinkedListNode(), (Throwable) -> Unit {
    abstract fun handleError(throwable: Throwable?)
}
