package unnamed

import java.util.Random

/**
 * Random numbers shared by the callers that need no seed of their own.
 */
object RandomUtils {

    @JvmField
    val RANDOM = Random()

    /**
     * The upper bitCount bits of value, as the low bits of the result; 0 when bitCount is 0.
     */
    @JvmStatic
    fun takeUpperBits(value: Int, bitCount: Int): Int =
        value.ushr(32 - bitCount) and (-bitCount).shr(31)
}
