/*
 * Wraps a Short and treats its bits as an unsigned 16-bit number for ordering and printing.
 */
package unnamed

import kotlin.jvm.JvmInline

@JvmInline
value class UShortValue(private val data: Short) : Comparable<UShortValue> {
    // Compares the stored bits as an unsigned 16-bit value
    override fun compareTo(other: UShortValue): Int {
        val lhs = dataAsUInt()
        val rhs = other.dataAsUInt()
        return lhs.compareTo(rhs)
    }

    /**
     * The mask removes sign extension. For example, Short -1 widens to 0xFFFFFFFF, and masking
     * leaves 65535.
     */
    private fun dataAsUInt(): Int {
        return 0x0000ffff and data.toInt()
    }

    override fun toString(): String {
        return dataAsUInt().toString()
    }

    companion object
}
