/*
 * Reads object ids one after another from the field bytes of an instance dump record, in
 * big-endian order, each 1, 2, 4 or 8 bytes wide. Every read moves a shared cursor, and skip steps
 * over bytes that are not ids, so callers must mix skip and id in the order the fields lie in the
 * record.
 */
package unnamed

import unnamed.HprofRecord.HeapDumpRecord.ObjectRecord.InstanceDumpRecord

class RecordIdReader(private val record: InstanceDumpRecord, private val identifierByteSize: Int) {
    private var offset = 0

    fun skip(length: Int) {
        offset += length
    }

    /**
     * Each access returns the next id and advances offset by identifierByteSize. Any other width
     * throws without moving offset. Reading past the end of fieldValues throws from the array
     * access.
     */
    val id: Long
        get() {
            val id = when (identifierByteSize) {
                1 ->
                    readInt8(offset, record.fieldValues)
                2 ->
                    readUint16(offset, record.fieldValues)
                4 ->
                    readInt32(offset, record.fieldValues)
                8 ->
                    readUint64(offset, record.fieldValues)
                else ->
                    throw IllegalStateException(
                        "ID Length must be 1, 2, 4, or 8"
                    )
            }
            offset += identifierByteSize
            return id
        }

    // 1- and 4-byte ids are sign-extended to long
    private fun readInt8(index: Int, record: ByteArray): Long {
        return record[index].toLong()
    }

    /**
     * For example, bytes 0x12, 0x34 give 0x1234 = 4660, and masking with 0xFF makes 0xFF, 0xFF
     * give 65535 rather than a negative number.
     */
    private fun readUint16(index: Int, record: ByteArray): Long {
        return ((record[index].toInt() and 0xFF shl 8) or (
            record[index + 1].toInt() and 0xFF)).toLong()
    }

    private fun readInt32(index: Int, record: ByteArray): Long {
        return ((record[index].toInt() and 0xFF shl 24) or
            (record[index + 1].toInt() and 0xFF shl 16) or
            (record[index + 2].toInt() and 0xFF shl 8) or
            (record[index + 3].toInt() and 0xFF)).toLong()
    }

    private fun readUint64(index: Int, record: ByteArray): Long {
        return (record[index].toLong() and 0xFF shl 56) or
            (record[index + 1].toLong() and 0xFF shl 48) or
            (record[index + 2].toLong() and 0xFF shl 40) or
            (record[index + 3].toLong() and 0xFF shl 32) or
            (record[index + 4].toLong() and 0xFF shl 24) or
            (record[index + 5].toLong() and 0xFF shl 16) or
            (record[index + 6].toLong() and 0xFF shl 8) or
            (record[index + 7].toLong() and 0xFF shl 0)
    }
}
