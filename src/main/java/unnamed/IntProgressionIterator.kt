/*
 * Steps through Int values from first toward last by step, and reports hasNext as false once the
 * value equal to last has been returned.
 */
package unnamed

import java.util.NoSuchElementException

class IntProgressionIterator(first: Int, last: Int, private val step: Int) :
    IntIterator() {
    private val finalElement: Int = last
    /**
     * A positive step with first > last, or a non-positive step with first < last, starts empty.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val result = next
        // With first=1, last=5 and step=2, the iterator returns 1, 3, then 5, and another call
        // throws NoSuchElementException.
        if (result == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return result
    }
}
