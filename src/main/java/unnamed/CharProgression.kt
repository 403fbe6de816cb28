/*
 * Models an iterable arithmetic progression of characters from a start toward an end by a signed,
 * non-zero step. The stored end is normalized from the char codes when the object is built, and
 * emptiness, equality, hashing and text all depend on the sign of the step.
 */
package unnamed

open class CharProgression internal constructor(start: Char, endInclusive: Char, step: Int) : Iterable<Char> {
  init {
    if (step == 0) {
      throw IllegalArgumentException("Step must be non-zero.")
    }
    // toString negates the step, and negating Int.MIN_VALUE would overflow.
    if (step == Int.MIN_VALUE) {
      throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }
  }

  private val start: Char = start
  /**
   * The given end is not kept as is; ProgressionUtils computes the stored last element from the
   * codes and the step.
   */
  private val endInclusive: Char = ProgressionUtils.getProgressionLastElement(start.code, endInclusive.code,
      step).toChar()
  private val step: Int = step

  val first: Char
    get() = start

  val last: Char
    get() = endInclusive


  /**
   * For example, 'c' to 'a' with step 1 is empty, and with step -1 it is not.
   */
  open fun isEmpty(): Boolean = if (step > 0) start > endInclusive else start < endInclusive

  /**
   * All empty progressions are equal whatever their bounds, so hashCode returns -1 for every empty
   * one.
   */
  override fun equals(other: Any?): Boolean = other is CharProgression &&
      (isEmpty() && other.isEmpty() ||
          start == other.start && endInclusive == other.endInclusive && step == other.step)

  override fun hashCode(): Int = if (isEmpty()) -1 else (31 * (31 * start.code + endInclusive.code) + step)

  /**
   * A step of -2 from 'e' to 'a' prints as "e downTo a step 2".
   */
  override fun toString(): String = if (step > 0) "$start..$endInclusive step $step" else "$start downTo $endInclusive step ${-step}"

  override fun iterator(): CharIterator = CharRangeIterator(start, endInclusive, step)

  companion object {
  }
}
