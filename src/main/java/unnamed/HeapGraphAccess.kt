/*
 * Declares read access to a heap graph. It looks up single objects by id, looks up classes by
 * name, and offers item sources over every instance, class and object array, along with this
 * heap's index and the heap count.
 */
package unnamed

import kshark.HeapObject

/**
 * Read access to the objects of a heap graph.
 */
interface HeapGraphAccess {
    val context: GraphContext
    val heapIndex : Int
    val heapCount : Int
    val objectList : List<HeapDumpRecord>?

    fun containsObject(objectId: Long): Boolean

    @Throws(IllegalArgumentException::class)
    fun getObject(objectId: Long): HeapObject

    fun findObject(objectId: Long): HeapObject

    fun findClass(className: String): HeapObject.HeapClass

    val instances: ItemSource2<HeapObject.HeapInstance>

    val classes: ItemSource2<HeapObject.HeapClass>

    val arrays: ItemSource2<HeapObject.HeapObjectArray>
}
