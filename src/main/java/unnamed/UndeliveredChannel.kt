/*
 * Channel that reports its buffer as always both empty and full, so elements are never stored.
 * Each send waits for a matching receive, and undelivered elements go to the optional callback.
 */
package unnamed

import kotlinx.coroutines.channels.AbstractChannel

open class UndeliveredChannel<E>(onUndeliveredElement: ((E) -> Unit)?) : AbstractChannel<E>(onUndeliveredElement) {
    final override val isBufferAlwaysEmpty: Boolean get() = true

    final override val isBufferEmpty: Boolean get() = true

    final override val isBufferFull: Boolean get() = true

    final override val isBufferAlwaysFull: Boolean get() = true
}
