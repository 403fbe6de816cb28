// Stand-in for kshark (KOOM's fork of LeakCanary's shark, not served by the registry): the objects of a heap dump, as the app reads them.
package kshark

/** An object of a heap dump: a class, an instance, an object array or a primitive array. */
sealed class HeapObject {
    abstract val objectId: Long

    val asClass: HeapClass? get() = this as? HeapClass

    val asInstance: HeapInstance? get() = this as? HeapInstance

    class HeapClass(override val objectId: Long, val name: String, val instanceByteSize: Int) : HeapObject()

    class HeapInstance(
        override val objectId: Long,
        val instanceClassName: String,
        val byteSize: Int,
        private val fields: List<HeapField>,
    ) : HeapObject() {
        /** The field of that name declared by that class, if the instance has it. */
        operator fun get(declaringClassName: String, fieldName: String): HeapField? =
            fields.firstOrNull { it.declaringClassName == declaringClassName && it.name == fieldName }
    }

    class HeapObjectArray(
        override val objectId: Long,
        val arrayClassName: String,
        private val elementIds: LongArray,
        private val byteSize: Int,
    ) : HeapObject() {
        /** Whether the elements are boxed primitives, such as an Integer[]. */
        val isPrimitiveArray: Boolean
            get() = arrayClassName.removeSuffix("[]") in PRIMITIVE_WRAPPERS

        fun readRecord() = ObjectArrayRecord(objectId, elementIds)

        fun readByteSize(): Int = byteSize
    }

    class HeapPrimitiveArray(override val objectId: Long, private val byteSize: Int) : HeapObject() {
        fun readByteSize(): Int = byteSize
    }

    /** The ids of an object array's elements, 0 for null. */
    class ObjectArrayRecord(val id: Long, val elementIds: LongArray)

    private companion object {
        val PRIMITIVE_WRAPPERS = setOf(
            "java.lang.Boolean", "java.lang.Character", "java.lang.Float", "java.lang.Double",
            "java.lang.Byte", "java.lang.Short", "java.lang.Integer", "java.lang.Long",
        )
    }
}

/** A field of an instance and its value. */
class HeapField(val declaringClassName: String, val name: String, val value: HeapValue)

/** A field's value: a reference (an object id, 0 for null) or a primitive. */
class HeapValue(private val value: Any?) {
    val asObjectId: Long? get() = value as? Long
}
