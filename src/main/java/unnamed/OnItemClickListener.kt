package unnamed

/**
 * A tap on a list row: the row's item and its adapter position. A fun interface, so a lambda
 * taking (item, position) can stand in for it.
 */
fun interface OnItemClickListener<T> {
    fun onResult(item: T, position: Int)
}
