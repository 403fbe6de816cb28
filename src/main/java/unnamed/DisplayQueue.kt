package unnamed

/**
 * Queue of DisplayItem entries; contains looks entries up by tag.
 */
interface DisplayQueue {

    fun queue(metaData: DisplayItem)

    fun removeDisplay(metaData: DisplayItem)

    fun directDisplay(metaData: DisplayItem)

    fun dequeue(metaData: DisplayItem)

    fun clear()

    fun contains(tag: String): Boolean
}
