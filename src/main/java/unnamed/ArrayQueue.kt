/*
 * A ring buffer of 16 slots that adds at the tail, removes from the head and doubles its array
 * when full.
 */
package unnamed

open class ArrayQueue<T : Any> {
    private var elements = arrayOfNulls<Any?>(16)

    private var head = 0
    private var tail = 0

    // Doubles the capacity and unwraps the ring so that head starts at 0
    private fun grow() {
        val old = elements
        val newCapacity = old.size shl 1
        val new = arrayOfNulls<Any?>(newCapacity)
        // Copies head..end first and then 0..head after it, so a full 16-slot ring with head 5
        // ends up as slots 5..15 followed by 0..4.
        old.copyInto(new, 0, head, old.size)
        elements.copyInto(new, old.size - head, 0, head)
        elements = new
        head = 0
        tail = old.size
    }

    fun addLast(element: T) {
        elements[tail] = element
        // Masking with size - 1 wraps the index, which works because the capacity stays a power of
        // two.
        tail = (tail + 1) and (elements.size - 1)
        // After adding, head == tail means full, so growing at once keeps that equality meaning
        // empty everywhere else.
        if (tail == head) {
            grow()
        }
    }

    fun removeFirst(): T? {
        if (head == tail) {
            return null
        }
        val element = elements[head]
        elements[head] = null
        head = (head + 1) and (elements.size - 1)

        return element as T
    }

    fun isEmpty(): Boolean {
        return head == tail
    }
}
