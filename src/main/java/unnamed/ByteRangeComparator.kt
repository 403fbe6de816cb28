package unnamed

/**
 * Compares fixed-size entries in place inside byte arrays, located by their offsets.
 */
interface ByteRangeComparator {
    /**
     * Compares two entries of [entrySize] bytes, one in [o1Array] at [o1Index] and one in [o2Array] at [o2Index].
     */
    fun compareRanges(entrySize: Int, o1Array: ByteArray, o1Index: Int, o2Array: ByteArray, o2Index: Int): Int
}
