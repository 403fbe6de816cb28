@file:JvmName("UnsignedKt")

package unnamed

// Splits off the low 11 bits so the top bit is not read as a sign.
fun toUnsignedDouble(v: Long): Double {
    // Example: -1 gives (2^53 - 1) * 2048 + 2047, about 1.8e19.
    return (v ushr 11).toDouble() * 2048 + (v and 2047L)
}

fun compareToUnsigned(v1: Long, v2: Long): Int {
    // Flipping the sign bit turns unsigned order into signed order; -1 becomes Long.MAX_VALUE.
    return (v1 xor Long.MIN_VALUE).compareTo(v2 xor Long.MIN_VALUE)
}

fun uintCompare(v1: Int, v2: Int): Int {
    return (v1 xor Int.MIN_VALUE).compareTo(v2 xor Int.MIN_VALUE)
}

fun toUnsignedString(v: Long): String {
    return toUnsignedString(v, 10)
}

fun toUnsignedString(v: Long, base: Int): String {
    if (v >= 0) {
        return v.toString(base)
    }
    // Halve first so the division stays in the signed range.
    var quotient = ((v ushr 1) / base) shl 1
    // The remainder is below 2 * base, so one correction suffices. Example: -1 in base 10 gives
    // 1844674407370955161 and 5.
    var rem = v - quotient * base
    if (rem >= base) {
        rem -= base
        quotient += 1
    }
    return quotient.toString(base) + rem.toString(base)
}
