package unnamed

/**
 * Single-method callback that adds onAction to BaseCallback.
 */
interface OnActionCallback : BaseCallback {
    fun onAction()
}
