package unnamed

import kshark.e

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
    fun getObject(objectId: Long): e

    fun findObject(objectId: Long): e

    fun findClass(className: String): e.b

    val instances: ItemSource2<e.e_2>

    val classes: ItemSource2<e.c>

    val arrays: ItemSource2<e.d>
}
