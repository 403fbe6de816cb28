/*
 * Records insertions as ListRangeReplacer entries, each holding a start position and its items, in
 * call order.
 */
package unnamed

import java.util.LinkedList

class ChunkedList<T> {
    val items = LinkedList<ListResultCallback<T>>()

    fun addItem(pos: Int, data: T) {
        // A single item is wrapped in a one-element list, so it is recorded the same way as a
        // batch.
        addItems(pos, listOf(data))
    }

    fun addItems(i: Int, data: List<T>) {
        items.add(ListRangeReplacer(i, data))
    }
}
