/*
 * Concurrent queue that drops its oldest elements whenever an add pushes it past limit.
 */
package unnamed

import java.util.concurrent.ConcurrentLinkedQueue

class BoundedQueue2<E : Any>(private var limit: Int) : ConcurrentLinkedQueue<E>() {

    override fun add(value: E): Boolean {
        super.add(value)
        // Evicts from the head, so with limit 2, adding a third element removes the first.
        while (size > limit) {
            remove()
        }
        return true
    }

    override val size: Int
        get() = super.size
}
