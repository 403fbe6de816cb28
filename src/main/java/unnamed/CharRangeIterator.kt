/*
 * Iterates chars from first toward last by step and stops right after last itself is returned. For
 * example, 'a' to 'e' by 2 yields a, c, e.
 */
package unnamed

class CharRangeIterator(first: Char, last: Char, step: Int) : CharIterator() {
    private var hasRemaining: Boolean
    private val last: Char
    private val step: Int
    private var next: Int

    init {
        val empty = if (step > 0) first.compareTo(last) > 0 else first.compareTo(last) < 0
        hasRemaining = !empty
        // An empty range parks next on last, so the first nextChar call takes the last-value
        // branch and throws NoSuchElementException.
        this.next = if (empty) last.code else first.code
        this.last = last
        this.step = step
    }

    override fun hasNext(): Boolean {
        return hasRemaining
    }

    override fun nextChar(): Char {
        val value = next
        if (value == last.code) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
