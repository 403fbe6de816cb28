/*
 * Size conversions by factors of 1024, each returning a float, grouped under two objects of a
 * sealed class.
 */
package unnamed

sealed class SizeUnit {

    object MegabytesUnit : SizeUnit() {
        fun toMegabytesFromKilobytes(value: Int): Float {
            return value / 1024f
        }

        fun toKilobytesFromMegabytes(value: Int): Float {
            return value * 1024f
        }

        fun toKilobytesFromBytes(value: Long): Float {
            return value / 1024f
        }
    }

    object BytesUnit : SizeUnit() {
        fun toKilobytes(value: Int): Float {
            return value / 1024f
        }

        fun toMegabytes(value: Long): Float {
            // Divides twice, so 1,048,576 bytes gives 1.0.
            return value / 1024f / 1024f
        }
    }
}
