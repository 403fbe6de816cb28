/*
 * Forwards list diff results to a RecyclerView adapter as ranged notifications, and smoothly
 * scrolls the list after each insertion.
 */
package unnamed

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

class RecyclerListUpdateCallback(private val recyclerView: RecyclerView, private val adapter: RecyclerView.Adapter<*>) : ListUpdateCallback {

    override fun onInserted(position: Int, count: Int) {
        // The adapter is notified before the scroll, so the target position already exists.
        adapter.notifyItemRangeInserted(position, count)
        // Items inserted at the head scroll to the last of them, others to the insert position
        if (position == 0 && count > 0) {
            // For example, 3 items at 0 scroll to position 2, while 3 items at 5 scroll to
            // position 5.
            recyclerView.smoothScrollToPosition(count - 1)
        } else {
            recyclerView.smoothScrollToPosition(position)
        }
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        // The payload is passed through, so bound holders can apply a partial update.
        adapter.notifyItemRangeChanged(position, count, payload)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRemoved(position: Int, count: Int) {
        adapter.notifyItemRangeRemoved(position, count)
    }
}
