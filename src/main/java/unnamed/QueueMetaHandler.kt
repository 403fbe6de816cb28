package unnamed

/**
 * A queue server that tells whether it takes a given item.
 */
interface QueueMetaHandler<META> {
    fun accept(meta: META): Boolean
}
