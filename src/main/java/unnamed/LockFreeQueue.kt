package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Lock-free queue made of a chain of segments; when the current segment cannot serve
 * an operation, it is swapped for the next one and the operation is retried.
 */
open class LockFreeQueue<E>(singleConsumer: Boolean) {
    @Volatile
    private var _cur: Any = QueueSegment<E>(8, singleConsumer)

    companion object {
        // The updater finds the field by the name "_cur", so renaming that property breaks it when
        // the class loads.
        private val updater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }

    public fun offer(elem: E): Boolean {
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val cur = _cur as QueueSegment<E> // read current
            // Result codes: 0 means added; 1 means this segment cannot take it, so advance and
            // retry; 2 rejects the element.
            when (cur.tryAddLast(elem)) {
                0 -> return true
                // A failed compareAndSet means another thread already advanced; either way the
                // loop rereads _cur.
                1 -> {
                    // move on to the next segment and retry
                    updater.compareAndSet(this, cur, cur.next())
                }
                2 -> return false
            }
        }
    }

    public fun close() {
        while (true) {
            val cur = _cur as QueueSegment<*>
            // Loops, advancing segments, until the current one reports closed.
            if (cur.isClosed()) return // it is already closed
            // Try to install next segment
            updater.compareAndSet(this, cur, cur.next())
        }
    }

    public fun poll(): E? {
        while (true) {
            val cur = _cur as QueueSegment<*>
            val res = cur.removeFirstOrSentinel()
            // EMPTY is compared by identity, so a stored null is still returned as an element.
            if (res !== QueueSegment.EMPTY) {
                @Suppress("UNCHECKED_CAST")
                return res as E
            }
            // nothing to take here, proceed to next segment
            updater.compareAndSet(this, cur, cur.next())
        }
    }

    public fun size(): Int {
        // Counts only the current segment.
        return (_cur as QueueSegment<*>).size()
    }
}
