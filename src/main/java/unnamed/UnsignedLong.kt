/*
 * Inline wrapper over a Long whose ordering and text form come from compareToUnsigned and
 * toUnsignedString applied to the raw value.
 */
package unnamed

@JvmInline
public value class UnsignedLong(
  @PublishedApi internal val value: Long
) : Comparable<UnsignedLong> {
  override fun compareTo(other: UnsignedLong): Int = compareToUnsigned(value, other.value)

  override fun toString(): String = toUnsignedString(value)

  companion object
}
