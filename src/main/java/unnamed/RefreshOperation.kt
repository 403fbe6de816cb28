package unnamed

/**
 * Empties the list, so the next load fetches it again.
 */
class RefreshOperation<T> : ListResultCallback<T> {
    override fun onResult(list: MutableList<T>) {
        list.clear()
    }
}
