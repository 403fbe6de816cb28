package unnamed

/**
 * What a send button asks of the selected item while it counts taps: whether taps are batched
 * (isLocked), how much one tap adds (getItemSpan) or a single send holds (getItemWeight), whether
 * a count goes over what can be paid (canConsume), and the callbacks for a changed count
 * (onItemClick), a batch sent midway (onItemUpdate, with the batch id) and the final send
 * (onItemSelected).
 */
interface ItemPresenter<T> {
    fun onItemClick(data: T, index: Int)

    fun onItemSelected(data: T, index: Int)

    fun getItemSpan(data: T): Int

    fun getItemWeight(data: T): Int

    fun isLocked(data: T): Boolean

    fun onItemUpdate(data: T, index: Int, value: String?)

    fun canConsume(data: T, count: Int, increment: Int): Boolean
}
