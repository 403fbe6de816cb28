package unnamed

/**
 * The dialog that a bottom overlay hosts: asked whether it may be cancelled, and told when the
 * close button is tapped, when it is to be dismissed (at once, or with its exit animation) and
 * when a hidden overlay is shown again.
 */
interface BottomCallback {
    fun isCancelable(): Boolean

    fun onCloseClick()

    fun onDismiss(immediate: Boolean)

    fun onRestore()
}
