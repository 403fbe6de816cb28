package unnamed

/**
 * A BaseCallback that also hears when the action is cancelled, e.g. a permission is denied.
 */
interface OnActionCallback : BaseCallback {
    fun onCancel()
}
