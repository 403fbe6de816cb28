package unnamed

import kshark.HeapObject.HeapClass
import kshark.HeapObject.HeapInstance
import kshark.HeapObject.HeapObjectArray
import kshark.HeapObject.HeapPrimitiveArray

class HeapObjectSizeCalculator(private val graph: HeapGraphAccess) {

    fun sizeOf(objectId: Long): Int {
        return when (val heapObject = graph.getObject(objectId)) {
            is HeapInstance -> if (heapObject.o() == "java.lang.String") {
                // A string also counts the size of its backing value array
                val valueChar = heapObject.i("java.lang.String", "value")?.value
                val arrayByteSize =
                    valueChar?.asObjectId?.let(::sizeOf) ?: 0
                // A string's size is its shallow size plus its value array, sized recursively.
                heapObject.j() + arrayByteSize
            } else {
                heapObject.j()
            }
            is HeapObjectArray -> if (heapObject.isPrimitiveArray) {
                val elements = heapObject.f().a()
                // Every slot, including nulls, counts graph.heapCount bytes.
                val elementsMaxSizeInBytes = elements.size * graph.heapCount
                var sizeInBytes = elementsMaxSizeInBytes
                val firstObjectId = elements.firstOrNull { it != 0L }
                if (firstObjectId != null) {
                    val elementsSizeInBytes =
                        sizeOf(firstObjectId) * elements.filterNot { it == 0L }.size
                    sizeInBytes += elementsSizeInBytes
                }
                sizeInBytes
            } else {
                heapObject.h()
            }
            is HeapPrimitiveArray -> heapObject.i()
            is HeapClass -> heapObject.e()
        }
    }

}
