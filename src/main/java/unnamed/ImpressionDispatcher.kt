/*
 * Fans out each sent message to MessageSender listeners indexed by session type and then by
 * recipient account id. send delivers first to listeners under the message's own session type,
 * then to those under SessionTypeEnum.None, which receive every type. Within each group, listeners
 * for the exact recipient run before those registered under the empty id. When sessionType is
 * None, that group is visited twice, so its listeners get the message twice.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ImpressionDispatcher : MessageSender {

    /**
     * The lists are copy-on-write, so send can iterate while others register. Adding the same
     * sender twice makes it receive twice, and unregister removes one copy.
     */
    private val listenersByType: ConcurrentHashMap<SessionTypeEnum, ConcurrentHashMap<String, CopyOnWriteArrayList<MessageSender>>> =
        ConcurrentHashMap()

    override fun send(
        sessionType: SessionTypeEnum,
        toAccountId: String,
        message: AbsMessage,
        customData: ModeCode2
    ) {
        listenersByType[sessionType]?.let {
            dispatchToListeners(it, sessionType, toAccountId, message, customData)
        }
        val anyTypeListeners = synchronized(listenersByType) {
            listenersByType[SessionTypeEnum.None]
        }
        anyTypeListeners?.let {
            dispatchToListeners(it, sessionType, toAccountId, message, customData)
        }
    }

    private fun dispatchToListeners(
        listeners: ConcurrentHashMap<String, CopyOnWriteArrayList<MessageSender>>,
        sessionType: SessionTypeEnum,
        toAccountId: String,
        message: AbsMessage,
        customData: ModeCode2
    ) {
        // 先发送给指定接收者的监听者
        listeners[toAccountId]?.forEach { sender ->
            sender.send(sessionType, toAccountId, message, customData)
        }

        // 再发送给注册在空 id 下的监听者（仅当 toAccountId 不为空串时）
        if (toAccountId != "") {
            // Skipped for an empty recipient, because those listeners already ran as the exact
            // match.
            listeners[""]?.forEach { sender ->
                sender.send(sessionType, toAccountId, message, customData)
            }
        }
    }

    fun register(sessionType: SessionTypeEnum, toAccountId: String, impressor: MessageSender) {
        val listeners = listenersByType.getOrPut(sessionType) {
            ConcurrentHashMap()
        }
        val receivers = listeners.getOrPut(toAccountId) {
            CopyOnWriteArrayList()
        }
        receivers.add(impressor)
    }

    fun unregister(sessionType: SessionTypeEnum, toAccountId: String, impressor: MessageSender) {
        listenersByType[sessionType]?.let {
            it[toAccountId]?.remove(impressor)
            // An emptied recipient list is dropped, but the per-session-type map stays in place.
            if (it[toAccountId]?.isEmpty() == true) {
                it.remove(toAccountId)
            }
        }
    }
}
