package unnamed

/**
 * Told which image position the user asked to delete.
 */
interface ImageDeleteListener {
    fun onDelete(position: Int)
}
