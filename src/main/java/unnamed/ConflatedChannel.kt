package unnamed

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

/**
 * 有限容量合流通道
 *
 * Only the most recently sent element is retained. Implementation is straightforward:
 * 缓冲区大小为1,发送新元素时如果已存在未读取的元素，将替换掉旧元素达到合流的效果
 *
 */
open class ConflatedChannel<E>(onUndeliveredElement: ((E) -> Unit)?) :
    AbstractChannel<E>(onUndeliveredElement) {

    protected final override val isBufferAlwaysEmpty: Boolean get() = false
    protected final override val isBufferEmpty: Boolean get() = lock.withLock { value === EMPTY }

    /**
     * Hands the element straight to a waiting receiver if one accepts it. Otherwise it overwrites
     * the stored value.
     */
    protected override fun offerInternal(element: E): Any? {
        var receive: PendingReceiver<E>? = null
        lock.withLock {
            closedForSend?.let { return it } // the channel is already closed
            if (value === EMPTY) {
                // try to hand the element directly to a waiting receiver
                loop@while (true) {
                    receive = takeFirstReceiveOrPeekClosed() ?: break@loop
                    if (receive is ClosedChannelToken<*>) return receive

                    // A null token means this receiver could not take the element, so the loop
                    // moves on to the next one.
                    val token = receive!!.tryResume(element, null)
                    if (token != null) return@withLock
                }
            }
            // no waiting receiver: store the element, replacing the previous one
            val replacedElement = replaceValue(element)
            // Thrown only after the new element has been stored.
            replacedElement?.let { throw it }
            return OFFER_SUCCESS
        }
        // Reached only when tryResume returned a token, so receive is non-null here. Resumption
        // completes after the lock is released.
        receive!!.completeResume(element)
        return receive!!.offerResult
    }

    protected override fun enqueueReceiveInternal(select: ReceiveNode<in E>): Boolean {
        lock.withLock {
            val result = super.enqueueReceiveInternal(select)
            return result
        }
    }

    private val lock = ReentrantLock()
    private var value: Any? = EMPTY // EMPTY | E

    /**
     * This implementation invokes onUndeliveredElement for the undelivered element, if present.
     */
    protected override fun onCancelIdempotent(wasClosed: Boolean) {
        // The value is cleared under the lock. Any exception is thrown only after super.onCancelIdempotent has run.
        val replacedElement = lock.withLock { replaceValue(EMPTY)  }
        super.onCancelIdempotent(wasClosed)
        replacedElement?.let { throw it }
    }

    protected override fun pollInternal(): Any? {
        lock.withLock {
            var value = value
            // A stored element is returned once, and the slot is reset to EMPTY.
            if (value === EMPTY) return closedForSend ?: return POLL_FAILED
            this.value = EMPTY
            return value // Element
        }
    }

    protected final override val isBufferFull: Boolean get() = false

    protected final override val isBufferAlwaysFull: Boolean get() = false

    override val bufferDebugString: String get() = "(value=$value)"

    private fun replaceValue(value: Any?): WrappedRuntimeException? {
        var old = this.value

        var exception: WrappedRuntimeException? = null
        if (old !== EMPTY) {
            exception = onUndeliveredElement?.let { it.callUndeliveredElementCatchingException(old, null) }
        }
        this.value = value
        return exception
    }
}
