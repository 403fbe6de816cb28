/*
 * Closed set of value wrappers, one for each JVM primitive type plus ReferenceHolder, which stores
 * a Long and reports whether it is zero. Each wrapper compares by value.
 */
package unnamed

sealed class Holder2 {
    companion object HolderCompanion

    data class BooleanHolder(val value: Boolean) : Holder2()
    data class ByteHolder(val value: Byte) : Holder2()
    data class CharHolder(val value: Char) : Holder2()
    data class ShortHolder(val value: Short) : Holder2()
    data class IntHolder(val value: Int) : Holder2()
    data class LongHolder(val value: Long) : Holder2()
    data class FloatHolder(val value: Float) : Holder2()
    data class DoubleHolder(val value: Double) : Holder2()

    data class ReferenceHolder(val value: Long) : Holder2() {
        val isZero get() = value == 0L
    }
}
