/*
 * Models the records of an HPROF heap dump as a sealed hierarchy, so a `when` over a record type
 * can cover every case. Object records describe one class, instance, object array or primitive
 * array each. Every object record carries an object id and a stack trace serial number, both kept
 * private. Instances expose their raw field bytes, object arrays their element ids, and primitive
 * arrays a typed Kotlin array. The class record keeps its superclass, loader, size and field
 * layout private, while its nested static field and field records expose name string ids.
 */
package unnamed

/**
 * A class hierarchy to represent HPROF structured records.
 */
sealed class HprofRecord {

    /**
     * Covers the sub-records found inside heap dump segments, as opposed to top-level HPROF
     * records.
     */
    sealed class HeapDumpRecord : HprofRecord() {
        /**
         * Each subclass describes one heap object or class, identified by the object id given to
         * its constructor.
         */
        sealed class ObjectRecord : HeapDumpRecord() {

            /**
             * @param superclassId ID of the class' superclass.
             * @param staticFields Static fields of the class.
             * @param fields Instance fields of the class and their type.
             */
            class ClassDumpRecord(
                private val id: Long,
                private val stackTraceSerialNumber: Int,
                private val superclassId: Long,
                private val classLoaderId: Long,
                private val signersId: Long,
                private val protectionDomainId: Long,
                private val instanceSize: Int,
                private val staticFields: List<StaticFieldRecord>,
                private val fields: List<FieldRecord>
            ) : ObjectRecord() {
                /**
                 * @param nameStringId ID of the static field name string.
                 * @param value Value of the static field.
                 */
                data class StaticFieldRecord(
                    val nameStringId: Long,
                    private val type: Int,
                    val value: Holder2
                )

                /**
                 * @param nameStringId ID of the field name string.
                 */
                data class FieldRecord(val nameStringId: Long, val type: Int)
            }

            /**
             * A Java instance.
             *
             * @param fieldValues The encoded value of the fields of this instance.
             */
            class InstanceDumpRecord(
                private val id: Long,
                private val stackTraceSerialNumber: Int,
                private val classId: Long,
                val fieldValues: ByteArray
            ) : ObjectRecord()

            /**
             * Holds one object id per array element; in HPROF a null element is written as id 0.
             */
            class ObjectArrayDumpRecord(
                private val id: Long,
                private val stackTraceSerialNumber: Int,
                private val arrayClassId: Long,
                val elementIds: LongArray
            ) : ObjectRecord()

            /**
             * Has one subclass for each of the eight primitive element types HPROF can dump, each
             * holding its contents as the matching Kotlin array.
             */
            sealed class PrimitiveArrayDumpRecord : ObjectRecord() {
                /**
                 * Each element comes from one byte in the dump.
                 */
                class BooleanArrayDumpRecord(
                    private val id: Long,
                    private val stackTraceSerialNumber: Int,
                    val array: BooleanArray
                ) : PrimitiveArrayDumpRecord()

                /**
                 * Elements are UTF-16 code units, two bytes each in the dump, not decoded strings.
                 */
                class CharArrayDumpRecord(
                    private val id: Long,
                    private val stackTraceSerialNumber: Int,
                    val array: CharArray
                ) : PrimitiveArrayDumpRecord()

                class FloatArrayDumpRecord(
                    private val id: Long,
                    private val stackTraceSerialNumber: Int,
                    val array: FloatArray
                ) : PrimitiveArrayDumpRecord()

                class DoubleArrayDumpRecord(
                    private val id: Long,
                    private val stackTraceSerialNumber: Int,
                    val array: DoubleArray
                ) : PrimitiveArrayDumpRecord()

                /**
                 * Byte arrays keep the dump's bytes as they are.
                 */
                class ByteArrayDumpRecord(
                    private val id: Long,
                    private val stackTraceSerialNumber: Int,
                    val array: ByteArray
                ) : PrimitiveArrayDumpRecord()

                class ShortArrayDumpRecord(
                    private val id: Long,
                    private val stackTraceSerialNumber: Int,
                    val array: ShortArray
                ) : PrimitiveArrayDumpRecord()

                class IntArrayDumpRecord(
                    private val id: Long,
                    private val stackTraceSerialNumber: Int,
                    val array: IntArray
                ) : PrimitiveArrayDumpRecord()

                class LongArrayDumpRecord(
                    private val id: Long,
                    private val stackTraceSerialNumber: Int,
                    val array: LongArray
                ) : PrimitiveArrayDumpRecord()

            }
        }

    }
}
