/*
 * Closed character range that steps by one, reading its start and end from the progression's first
 * and last.
 */
package unnamed

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive, 1), ClosedRange<Char> {
  override val start: Char get() = first
  override val endInclusive: Char get() = last

  override fun isEmpty(): Boolean = first > last

  /**
   * Every empty range equals every other empty range whatever its bounds, and hashCode returns -1
   * for all of them to stay consistent.
   */
  override fun equals(other: Any?): Boolean =
            other is CharRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)

  override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * first.toInt() + last.toInt())

  override fun toString(): String = "$first..$last"

  companion object {

    private val EMPTY = CharRange(1.toChar(), 0.toChar())
  }
}
