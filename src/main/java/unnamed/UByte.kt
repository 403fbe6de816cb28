package unnamed

/** An 8-bit unsigned integer stored in 8-bits. */
class UByte private constructor(private val data: Byte): Comparable<UByte> {
  /** Returns the value of this number as a [Byte]. */
  val value: Byte
    get() = data

  /** Returns -1 if this value is less than the specified [other] value,
   * 0 if they are equal, and 1 if this value greater than the specified value. */
  override operator fun compareTo(other: UByte): Int {
    // Masking with 0xFF compares the bytes as unsigned values. A byte of -1 compares as 255, so it
    // is greater than 1.
    return (value.toInt() and 0xFF).compareTo(other.value.toInt() and 0xFF)
  }

  /** Returns `true` if this object is equal to the specified [other] object. */
  override fun equals(other: Any?): Boolean = equalsImpl(this.data, other)
  /** Returns a hash code value of the object. */
  override fun hashCode() = hashCodeImpl(this.data)
  /** Returns a string representation of the object. */
  override fun toString() = toStringImpl(this.data)

  companion object {

    /** Creates new [UByte] from the given [data]. */
    fun of(data: Byte): UByte {
      return UByte(data)
    }

    /** Returns the given [data] unchanged. */
    fun normalize(data: Byte): Byte {
      return data
    }

    /** @suppress */
    fun equalsImpl(data: Byte, other: Any?): Boolean {
      if (other !is UByte) return false
      return data == other.data
    }

    /** @suppress */
    fun hashCodeImpl(data: Byte): Int {
      // The hash uses the signed byte. That stays consistent with equals because equal data always
      // gives an equal hash.
      return data.toInt()
    }

    /** @suppress */
    fun toStringImpl(data: Byte): String {
      // A byte of -128 prints as "128".
      return (data.toInt() and 0xFF).toString()
    }
  }
}
