/*
 * Lets the user reorder the image grid by dragging. isImage marks holders whose adapter position
 * lies inside the item list, and only those get drag flags. onMove moves the item in the adapter
 * and then notifies the listener, which is also told when a drag begins.
 */
package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.feed.impl.publish.ui.adapter.PublishImageAdapter

/**
 * Drag to reorder the picked images of the publish grid. The add tile neither moves nor takes a
 * dragged image's place; there is no swipe.
 */
internal class DragItemTouchCallback(private val adapter: PublishImageAdapter) : ItemTouchHelper.Callback() {

    private var listener: ChangeObserver? = null

    fun setChangeListener(listener: ChangeObserver?) {
        this.listener = listener
    }

    /**
     * Positions from the item count upward, such as the trailing add tile, fall outside the range,
     * as does NO_POSITION (-1) for a holder being removed.
     */
    private fun isImage(holder: RecyclerView.ViewHolder): Boolean =
        holder.bindingAdapterPosition in 0 until adapter.getItems().size

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (!isImage(viewHolder)) return 0
        // All four directions are allowed because the images sit in a grid; swipe flags are zero,
        // so onSwiped has nothing to handle.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (!isImage(viewHolder) || !isImage(target)) return false
        adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        listener?.onChange()
        // Returning true tells ItemTouchHelper the holders swapped.
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            listener?.onStart()
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
