/*
 * Wraps an iterator and pairs each element with a zero-based position counted by this wrapper.
 */
package unnamed

class IndexedIterator<T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0
    override fun hasNext(): Boolean = iterator.hasNext()
    override fun next(): IndexedValue<T> {
        // Post-increment hands out the old value, so the first call yields index 0 and the second
        // yields 1.
        val current = index++
        // the counter wrapped past Int.MAX_VALUE
        if (current < 0) throw ArithmeticException("Index overflow")
        return IndexedValue(current, iterator.next())
    }
}
