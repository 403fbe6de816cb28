/*
 * Handler whose performAction ignores its inputs and always reports true.
 */
package unnamed

class AlwaysTrueHandler : CallbackDispatcher() {
    override fun performAction(action: String?, params: Any?, callback: (Boolean) -> Unit) {
        callback(true)
    }
}
