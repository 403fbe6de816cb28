package unnamed

/**
 * Posted through [DismissEvents] when a bind dialog closes. [canceled] is true when the dialog was
 * closed (skipped, confirmed or backed out of); [fromOpr] is true when the dialog's own bind
 * operation closed it. Listeners let the interrupted flow go on only for a closed dialog that was
 * not closed by its own operation.
 */
data class DismissEvent(
    val canceled: Boolean,
    val fromOpr: Boolean,
) {
    /** The dialog was closed. */
    val isTarget: Boolean get() = canceled

    /** The dialog's own operation closed it; the waiting flow is not resumed by this event. */
    val isBlocking: Boolean get() = fromOpr

    /** The waiting flow may go on. */
    fun isDone(): Boolean = isTarget && !isBlocking
}
