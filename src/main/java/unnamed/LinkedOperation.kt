/*
 * An abstract lock-free linked list node with hooks to prepare against another operation, complete
 * with a closed channel, resume, and report a result.
 */
package unnamed

public abstract class LinkedOperation : kotlinx.coroutines.internal.LockFreeLinkedListNode() {
    abstract fun completeResume()

    abstract fun getResult(): Any?

    abstract fun complete(result: ChannelClosed<*>)

    abstract fun prepare(otherOp: kotlinx.coroutines.internal.LockFreeLinkedListNode.PrepareOp): BracketedSymbol?

    open fun onUndelivered() {}
}
