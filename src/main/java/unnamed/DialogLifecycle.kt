package unnamed

/**
 * A dialog that can be taken down on request. dismissSafely asks canDismiss and skips a host that
 * is already finishing, wrapping the dismissal in onPreDismiss and onPostDismiss.
 */
interface DialogLifecycle {
    fun dismiss(immediate: Boolean)

    fun isHostFinishing(): Boolean

    fun canDismiss(): Boolean

    fun onPreDismiss()

    fun onPostDismiss()

    fun dismissSafely(immediate: Boolean) {
        if (isHostFinishing() || !canDismiss()) return
        onPreDismiss()
        dismiss(immediate)
        onPostDismiss()
    }
}
