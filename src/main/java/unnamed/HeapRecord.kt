/*
 * Sealed set of heap dump record kinds. Every record carries its position and its size, so callers
 * can handle each kind with an exhaustive when.
 */
package unnamed

internal sealed class HeapRecord {
    abstract val position: Long
    abstract val recordSize: Long

    class InstanceRecord(
        override val position: Long,
        val superclassId: Long,
        val instanceSize: Int,
        override val recordSize: Long,
        val fieldsIndex: Int
    ) : HeapRecord()

    /**
     * Class and array-class records add only the identifier of the class they describe.
     */
    class ClassRecord(
        override val position: Long, val classId: Long, override val recordSize: Long
    ) : HeapRecord()

    class ArrayClassRecord(
        override val position: Long, val arrayClassId: Long, override val recordSize: Long
    ) : HeapRecord()

    class PrimitiveArrayRecord(
        override val position: Long, primitiveType: PrimitiveType, override val recordSize: Long
    ) : HeapRecord() {
        // The primitive type is kept as its ordinal in a single byte
        private val typeIndex = primitiveType.ordinal.toByte()
        /**
         * Maps the stored byte back through values(), which allocates a new array on each read.
         * Storing the type this way requires every ordinal to fit in a byte.
         */
        val primitiveType: PrimitiveType
            get() = PrimitiveType.values()[typeIndex.toInt()]
    }
}
