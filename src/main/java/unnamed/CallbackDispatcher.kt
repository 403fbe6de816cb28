package unnamed

abstract class CallbackDispatcher {

    /**
     * Implementations must invoke callback, or the caller of handleAction never gets a result.
     */
    abstract fun performAction(
        action: String?,
        data: Any?,
        callback: (pass: Boolean) -> Unit
    )

    /**
     * @param action String 要执行的action
     * @param payload Any?
     * @param needAction Boolean 为true时执行action，否则直接callback.invoke(true)
     * @param call Function1<Boolean, Unit>
     */
    fun handleAction(action: String?, payload: Any?, needAction: Boolean, call: (pass: Boolean) -> Unit) {
        if (needAction) {
            performAction(action, payload, call)
        } else {
            call.invoke(true)
        }
    }
}
