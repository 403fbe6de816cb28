package unnamed

/**
 * Told when a floating view starts (true) or ends (false) being dragged.
 */
interface DragCallback {
    fun onDragChanged(dragging: Boolean)
}
