/*
 * Keeps one CallbackDispatcher per MessageKind. Registering a kind again replaces the earlier one,
 * and dispatching an unregistered kind does nothing, so its callback is never called.
 */
package unnamed

internal class PreSendDispatcher {
    private val senders = mutableMapOf<MessageKind, CallbackDispatcher>()

    fun register(preSendType: MessageKind, preSender: CallbackDispatcher) {
        senders[preSendType] = preSender
    }

    fun dispatch(msgId: String?, type: MessageKind, useScene: Boolean, pkIdObj: Any?, callback: (Boolean) -> Unit) {
        senders[type]?.handleAction(msgId, pkIdObj, useScene, callback)
    }
}
