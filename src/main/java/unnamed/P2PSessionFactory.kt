/*
 * Builds a point-to-point session for id from the builder's factory, impressor and callback,
 * together with a message builder fixed to the P2P session type and the P2PMessage class.
 */
package unnamed

import com.netease.live.im.message.P2PMessage
import com.netease.live.im.session.P2PSession
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

internal class P2PSessionFactory : SessionFactory<P2PMessage, P2PSession<P2PMessage>> {
    override fun createSession(id: String, builder: SessionBuilder): P2PSession<P2PMessage> {
        return P2PSession(
            id, builder.factory, builder.impressor, builder.callback,
            NimMessageBuilder(id, SessionTypeEnum.P2P),
            P2PMessage::class.java
        )
    }
}
