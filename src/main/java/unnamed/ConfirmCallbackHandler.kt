/*
 * Approves every action at once: the callback always receives true.
 */
package unnamed

class ConfirmCallbackHandler : CallbackDispatcher() {
    override fun performAction(action: String?, arg: Any?, callback: (Boolean) -> Unit) {
        callback(true)
    }
}
