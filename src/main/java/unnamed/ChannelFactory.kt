/*
 * Chooses a channel implementation from the capacity and overflow policy. -2 is the default-sized
 * buffer, or a single slot when not suspending. 0 has no buffer, Int.MAX_VALUE is unlimited, -1 is
 * conflated, and any other value is a bounded buffer of that size.
 */
package unnamed

@Suppress("FunctionName")
fun <E> Channel(
    capacity: Int = 0,
    onBufferOverflow: OverflowPolicy = OverflowPolicy.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): BufferedChannel<E> = when (capacity) {
    -2 -> BoundedChannel( // buffered with the default capacity
        if (onBufferOverflow == OverflowPolicy.SUSPEND) BufferedChannel.DEFAULT.defaultCapacity() else 1,
        onBufferOverflow, onUndeliveredElement
    )
    0 -> { // no buffer
        if (onBufferOverflow == OverflowPolicy.SUSPEND) {
            OnUndeliveredChannel(onUndeliveredElement)
        } else {
            BoundedChannel(1, onBufferOverflow, onUndeliveredElement)
        }
    }
    Int.MAX_VALUE -> UnlimitedChannel(onUndeliveredElement) // ignores onBufferOverflow
    -1 -> { // conflated
        // Any policy other than SUSPEND fails here with IllegalArgumentException.
        require(onBufferOverflow == OverflowPolicy.SUSPEND) {
            "CONFLATED capacity cannot be used with non-default onBufferOverflow"
        }
        ConflatedChannel(onUndeliveredElement)
    }
    else -> {
        // A single slot that drops its oldest element is served by ConflatedChannel, the same as
        // capacity -1.
        if (capacity == 1 && onBufferOverflow == OverflowPolicy.DROP_OLDEST)
            ConflatedChannel(onUndeliveredElement)
        else
            BoundedChannel(capacity, onBufferOverflow, onUndeliveredElement)
    }
}
