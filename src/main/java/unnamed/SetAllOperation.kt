package unnamed

/**
 * Replaces the whole list with items.
 */
class SetAllOperation<T>(val items: List<T>) : ListResultCallback<T> {
    override fun onResult(list: MutableList<T>) {
        list.clear()
        list.addAll(items)
    }
}
