package unnamed

@JvmInline
value class UnsignedInt(private val data: Int) : Comparable<UnsignedInt> {

    /**
     * The empty companion lets extensions be declared on UnsignedInt.Companion.
     */
    companion object Companion

    override fun compareTo(other: UnsignedInt): Int {
        return uintCompare(data, other.data)
    }

    // Prints the value as an unsigned 32-bit number.
    override fun toString(): String {
        // Masking widens without sign; e.g. data -1 prints as 4294967295.
        return (data.toLong() and 0xffffffffL).toString()
    }
}
