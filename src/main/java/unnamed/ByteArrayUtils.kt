/*
 * Each read takes the byte at index as the most significant and the bytes after it in order. Each
 * byte is masked with 0xff, so a negative byte adds no sign bits.
 */
package unnamed

/**
 * Big-endian reads of ints and longs out of a byte array, as a heap dump stores them.
 */
object ByteArrayUtils {

    fun readInt(array: ByteArray, index: Int): Int {
        var pos = index
        // Example: bytes 0x00 0x00 0x01 0xFF give 511. The array must hold 4 bytes from index (8
        // for readLong), or the read throws ArrayIndexOutOfBoundsException.
        return (array[pos++].toInt() and 0xff shl 24
            or (array[pos++].toInt() and 0xff shl 16)
            or (array[pos++].toInt() and 0xff shl 8)
            or (array[pos].toInt() and 0xff))
    }

    fun readLong(array: ByteArray, index: Int): Long {
        var pos = index
        return (array[pos++].toLong() and 0xffL shl 56
            or (array[pos++].toLong() and 0xffL shl 48)
            or (array[pos++].toLong() and 0xffL shl 40)
            or (array[pos++].toLong() and 0xffL shl 32)
            or (array[pos++].toLong() and 0xffL shl 24)
            or (array[pos++].toLong() and 0xffL shl 16)
            or (array[pos++].toLong() and 0xffL shl 8)
            or (array[pos].toLong() and 0xffL))
    }
}
