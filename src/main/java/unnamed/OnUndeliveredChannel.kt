/*
 * A kotlinx channel that always reports its own buffer as empty and never full, so an offer that
 * fails goes to sendBuffered, which queues a buffered sender. offerInternal retries until it
 * succeeds, enqueues, or meets a close. On cancel, onCancelIdempotentList visits each pending
 * sender: buffered elements go to the undelivered-element callback and other senders are closed.
 * Any callback failure is rethrown only after every sender has been handled.
 */
package unnamed

import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

open class OnUndeliveredChannel<E>(
    onUndeliveredElement: UnaryFunction<in E, UnitSingleton>?
) : kotlinx.coroutines.channels.AbstractChannel<E>(onUndeliveredElement) {

    @Suppress("UNCHECKED_CAST")
    override fun onCancelIdempotentList(list : Any?, closed : ClosedSignal<*>) {
        var unhandledException: WrappedRuntimeException? = null
        // A null list means no senders are pending, so there is nothing to release.
        list?:return
        // A lone pending sender arrives unwrapped, and several arrive as an ArrayList.
        if (list !is ArrayList<*>) {
            val receive = list as PendingSend
            if (receive is kotlinx.coroutines.channels.AbstractSendChannel.SendBuffered<*>) {
                onUndeliveredElement?.let { unhandledException = it.callUndeliveredElementCatchingException(receive.element as E, null) }
            }
            else receive.onClosed(closed)
        } else {
            // Walks from the last index down to 0. Each callback receives the exception gathered
            // so far, so later failures are attached to the first one instead of replacing it.
            for (i in (list.size - 1) downTo 0) {
                val receive = list[i] as PendingSend
                if (receive is kotlinx.coroutines.channels.AbstractSendChannel.SendBuffered<*>) {
                    unhandledException = onUndeliveredElement?.let { it.callUndeliveredElementCatchingException(receive.element as E, unhandledException) }
                }
                else receive.onClosed(closed)
            }
        }
        // Thrown after the loop, so one failing callback never stops the remaining senders from
        // being closed.
        unhandledException?.let { throw it }
    }

    override fun offerInternal(element : E) : Any? {
        var result: Any?
        while (true) {
            // OFFER_SUCCESS returns at once. OFFER_FAILED tries sendBuffered, where null means the
            // element was queued and is reported as success, and a close signal is returned. Any
            // other sendBuffered result loops back to offer again.
            result = super.offerInternal(element)
            if (result === ChannelStatus.OFFER_SUCCESS) return ChannelStatus.OFFER_SUCCESS
            if (result === ChannelStatus.OFFER_FAILED) {
                val close = this.sendBuffered(element) ?: return ChannelStatus.OFFER_SUCCESS
                if (close is ClosedSignal<*>) {
                    return close
                }
            } else {
                break
            }
        }
        // Any base result other than the two offer states must be a close signal, otherwise check
        // throws IllegalStateException.
        check(result is ClosedSignal<*>, { "Invalid offerInternal result $result" })
        return result
    }

    /**
     * These four fixed answers tell the base channel that it holds no buffer of its own and that
     * offers never see it full.
     */
    final override val isBufferAlwaysEmpty: Boolean get() {
        return true
    }

    final override val isBufferEmpty: Boolean get() {
        return true
    }

    final override val isBufferAlwaysFull: Boolean get() {
        return false
    }

    final override val isBufferFull: Boolean get() {
        return false
    }
}
