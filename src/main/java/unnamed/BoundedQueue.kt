/*
 * A list capped at maxSize: queue appends at the tail and, once the cap is reached, drops the head
 * first, so a full queue stays at maxSize.
 */
package unnamed

import java.util.LinkedList

/**
 * 有界队列，当超出队列大小时从头部删除一个元素
 */
class BoundedQueue<T : Any>(private val maxSize: Int) : ItemQueue<T> {
    private val items = LinkedList<T>()

    override fun clear() {
        items.clear()
    }

    override fun queue(item: T) {
        if (size() >= maxSize) {
            items.removeAt(0)
            items.add(item)
        } else {
            items.add(item)
        }
    }

    /**
     * Removes only the first matching item and reports whether any matched.
     */
    override fun removeIf(predicate: (T) -> Boolean): Boolean =
            items.find(predicate)?.let {
                items.remove(it)
                true
            } ?: false

    override fun toList(): List<T> = items

    fun size() = items.size
}
