/*
 * Sizes power-of-two hash arrays from an element count and load factor, and also handles doubling,
 * the fill threshold and hash mixing. Every size stays between 4 and 2^30, and going past 2^30
 * throws RuntimeException.
 */
package unnamed

import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

object ArrayCapacityUtils {
    fun computeCapacity(expectedElements: Int, loadFactor: Double): Int {
        // Slots needed at loadFactor, rounded up: 12 elements at 0.75 give 16.
        val mathUpCap =
            ceil((expectedElements.toDouble() / loadFactor)).toLong()
        // When the ceiling equals the element count, as at load factor 1.0, one is added so a slot
        // stays free: 8 elements give 9, which rounds to 16. Results under 4 are raised to 4, so 0
        // elements give 4.
        val maxVal = max(
            4, nextPowerOfTwo(
                if (mathUpCap == expectedElements.toLong())
                    mathUpCap + 1 else mathUpCap
            )
        )
        if (maxVal > (1 shl 30).toLong()) {
            throw RuntimeException(
                String.format(
                    Locale.ROOT,
                    "Maximum array size exceeded for this load factor (elements: %d, load factor: %f)",
                    expectedElements,
                    loadFactor
                )
            )
        }
        return maxVal.toInt()
    }

    /**
     * Doubles the size unless it already equals 2^30, where it throws; elements and loadFactor
     * only fill the message.
     */
    fun doubleArraySize(arraySize: Int, elements: Int, loadFactor: Double): Int {
        return if (arraySize != (1 shl 30)) {
            arraySize shl 1
        } else {
            throw RuntimeException(
                String.format(
                    Locale.ROOT,
                    "Maximum array size exceeded for this load factor (elements: %d, load factor: %f)",
                    elements,
                    loadFactor
                )
            )
        }
    }

    /**
     * The threshold is capped one below the size: 16 at 0.75 gives 12, and 16 at 1.0 gives 15
     * rather than 16.
     */
    fun maxFill(array: Int, loadFactor: Double): Int {
        return min(
            array - 1,
            Math.ceil(array.toDouble() * loadFactor).toInt()
        )
    }

    /**
     * Multiplies by a fixed 64-bit constant, then XORs the upper 32 bits into the lower so both
     * halves shape the Int.
     */
    fun hashLong(h: Long): Int {
        var h = h
        h *= -0x61c8864680b583ebL
        return (h xor (h ushr 32)).toInt()
    }

    /**
     * Subtracting one first keeps exact powers unchanged: 16 becomes 15, the shifts fill its lower
     * bits, and adding one gives 16 again, while 17 gives 32.
     */
    fun nextPowerOfTwo(x: Long): Long {
        var x = x
        x--
        x = x or (x shr 1)
        x = x or (x shr 2)
        x = x or (x shr 4)
        x = x or (x shr 8)
        x = x or (x shr 16)
        x = x or (x shr 32)
        x++
        return x
    }
}
