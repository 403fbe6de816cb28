/*
 * Fans incoming IM messages out to registered clients. On first use it registers itself with
 * ISessionService as the message factory for P2P, ChatRoom and System sessions. Each createMessage
 * call then hands the session type and the envelope to every client in a copy-on-write list.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

import java.util.concurrent.CopyOnWriteArrayList

/**
 * IM消息分发中心
 * 构造函数中注册托管给[ISessionService]
 */
object MessageDispatcher : ClientRegistry, InnerMessageFactory {

    /**
     * Copy-on-write list, so clients can be added or removed while a dispatch loop walks its
     * snapshot.
     */
    private val clients = CopyOnWriteArrayList<InfoDispatcher>()

    init {
        with(ServiceLocator) {
            getService(ISessionService::class.java).addFactory(SessionTypeEnum.P2P, this@MessageDispatcher)
            getService(ISessionService::class.java).addFactory(SessionTypeEnum.ChatRoom, this@MessageDispatcher)
            getService(ISessionService::class.java).addFactory(SessionTypeEnum.System, this@MessageDispatcher)
        }
    }

    override fun addClient(client: InfoDispatcher) {
        // The contains check keeps a client from being listed twice, so it is not dispatched to
        // twice.
        if (!clients.contains(client)) {
            clients.add(client)
        }
    }

    override fun removeClient(client: InfoDispatcher) {
        clients.remove(client)
    }

    /**
     * 消息分发
     *
     * @param type    会话类型
     * @param wrapper 消息
     */
    override fun createMessage(type: Int, wrapper: ImEnvelope): AbsMessage? {
        for (client in clients) {
            client.dispatch(type, wrapper)
        }
        // Always returns null, so the session service gets no message object from this factory.
        // Clients receive the envelope only through dispatch.
        return null
    }
}
