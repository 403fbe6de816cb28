/*
 * Reads values one after another from a window of a byte array that starts at rangeStart and is
 * size bytes long. A shared cursor moves forward on each read. Every read first checks that its
 * bytes fit inside the window and throws IllegalArgumentException if they do not. The cursor moves
 * before that check, so a failed read still advances it.
 */
package unnamed

class ByteArrayReader(private val array: ByteArray, private val rangeStart: Int, size: Int, private val longIdentifiers: Boolean) {
    private var position = 0
    /**
     * This is the last valid offset in the window. With size 0 it is -1, so every read fails.
     */
    private val limit = size - 1

    fun readByte(): Byte {
        val index = position++
        require(index in 0..limit) { "Index $index should be between 0 and $limit" }
        return array[rangeStart + index]
    }

    fun readIdentifier(): Long = if (longIdentifiers) readLong() else readInt().toLong()

    fun readInt(): Int {
        val index = position
        position += 4
        require(index in 0..(limit - 3)) { "Index $index should be between 0 and ${limit - 3}" }
        return ByteArrayUtils.readInt(array, rangeStart + index)
    }

    fun readLong(): Long {
        val index = position
        position += 8
        require(index in 0..(limit - 7)) { "Index $index should be between 0 and ${limit - 7}" }
        return ByteArrayUtils.readLong(array, rangeStart + index)
    }

    fun readUnsignedBytes(byteCount: Int): Long {
        val index = position
        position += byteCount
        // For example, with limit 9 and byteCount 3 the start offset can be at most 7, so the last
        // bytes read are 7 to 9.
        require(index in 0..(limit - (byteCount - 1))) {
            "Index $index should be between 0 and ${limit - (byteCount - 1)}"
        }
        var i = index
        var result = 0L
        // Bytes are combined with the most significant first. For bytes 0x01 0x02, the loop gives
        // 0x0100 and the final OR gives 0x0102.
        var shift = (byteCount - 1) * 8
        while (shift >= 8) {
            result = result or ((array[rangeStart + i].toLong() and 0xFF) shl shift)
            shift -= 8
            i++
        }
        return result or ((array[rangeStart + i].toLong() and 0xFF))
    }
}
