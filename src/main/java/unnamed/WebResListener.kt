package unnamed

/**
 * Told when the last stored info of a web resource is gone, so the resource's files can follow.
 */
interface WebResListener {
    fun updateResource(resID: String)
}
