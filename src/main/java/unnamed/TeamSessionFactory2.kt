/*
 * Creates a TeamSession for P2PMessage, passing the builder's factory, impressor and callback
 * through and fixing the message class to P2PMessage; each call builds a new session and a new
 * NimMessageBuilder.
 */
package unnamed

import com.netease.live.im.message.P2PMessage
import com.netease.live.im.session.team.TeamSession
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class TeamSessionFactory2 : SessionFactory<P2PMessage, TeamSession<P2PMessage>> {
    override fun createSession(id: String, builder: SessionBuilder): TeamSession<P2PMessage> {
        // The message builder targets the same id as a Team session.
        return TeamSession(
            id,
            builder.factory,
            builder.impressor,
            builder.callback,
            NimMessageBuilder(id, SessionTypeEnum.Team),
            P2PMessage::class.java
        )
    }
}
