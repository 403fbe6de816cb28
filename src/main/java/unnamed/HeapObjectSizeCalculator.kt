/*
 * Estimates byte sizes of heap dump objects by id through HeapGraphAccess. It recurses into a
 * String's value array and into the first non-null element of object arrays flagged
 * isPrimitiveArray.
 */
package unnamed

import kshark.HeapObject.HeapClass
import kshark.HeapObject.HeapInstance
import kshark.HeapObject.HeapObjectArray
import kshark.HeapObject.HeapPrimitiveArray

class HeapObjectSizeCalculator(private val graph: HeapGraphAccess) {

    fun sizeOf(objectId: Long): Int {
        // The when lists all four HeapObject subtypes, so every object id yields a size.
        return when (val heapObject = graph.getObject(objectId)) {
            is HeapInstance -> if (heapObject.instanceClassName == "java.lang.String") {
                // A string also counts the size of its backing value array
                val valueChar = heapObject["java.lang.String", "value"]?.value
                val arrayByteSize =
                    valueChar?.asObjectId?.let(::sizeOf) ?: 0
                heapObject.byteSize + arrayByteSize
            } else {
                heapObject.byteSize
            }
            is HeapObjectArray -> if (heapObject.isPrimitiveArray) {
                val elements = heapObject.readRecord().elementIds
                // Counts every slot, null ones too; for example, 4 slots with heapCount 4 start at
                // 16.
                val elementsMaxSizeInBytes = elements.size * graph.heapCount
                var sizeInBytes = elementsMaxSizeInBytes
                val firstObjectId = elements.firstOrNull { it != 0L }
                if (firstObjectId != null) {
                    // Treats every non-null element as the size of the first one; for example, 3
                    // non-null elements of 24 bytes add 72.
                    val elementsSizeInBytes =
                        sizeOf(firstObjectId) * elements.filterNot { it == 0L }.size
                    sizeInBytes += elementsSizeInBytes
                }
                sizeInBytes
            } else {
                heapObject.readByteSize()
            }
            is HeapPrimitiveArray -> heapObject.readByteSize()
            is HeapClass -> heapObject.instanceByteSize
        }
    }

}
