/*
 * Closed integer range with step 1 whose equality treats every empty range alike.
 */
package unnamed

public class IntRange(start: kotlin.Int, endInclusive: kotlin.Int) : Range<kotlin.Int>, IntProgression(start, endInclusive, step = 1) {

    override fun equals(other: Any?): Boolean {
        if (other is IntRange) {
            // Any two empty ranges are equal, for example 5..3 and EMPTY, and hashCode returns -1
            // for both so the two stay consistent.
            return (isEmpty() && other.isEmpty() || (first == other.first && last == other.last))
        }
        return false
    }

    /**
     * A non-empty 2..4 hashes to 31*2+4 = 66.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    override operator fun contains(value: kotlin.Int): Boolean =
        first <= value && value <= last

    override val endInclusive: kotlin.Int get() = last

    override fun isEmpty(): Boolean = first > last

    override val start: kotlin.Int get() = first

    override fun toString(): String = "$first..$last"

    public companion object {
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
