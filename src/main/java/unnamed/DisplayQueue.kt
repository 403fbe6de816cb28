package unnamed

/**
 * Queue of FloatingView entries; contains looks entries up by tag.
 */
interface DisplayQueue {

    fun queue(metaData: FloatingView)

    fun removeDisplay(metaData: FloatingView)

    fun directDisplay(metaData: FloatingView)

    fun dequeue(metaData: FloatingView)

    fun clear()

    fun contains(tag: String): Boolean
}
