/*
 * A covariant read side of a channel, offering suspending receive and iteration, non-suspending
 * poll, and cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException

public interface ReceiveChannel<out E> {
    public suspend fun receiveCatching(): ChannelResult<E>

    public fun cancel(cause: CancellationException?)

    public suspend fun receive(): E

    public operator fun iterator(): SuspendIterator<E>

    /**
     * Returns E? so that it can report nothing without suspending.
     */
    public fun poll(): E?

}
