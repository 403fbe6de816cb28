package unnamed

import com.netease.live.im.message.P2PMessage
import com.netease.live.im.session.team.TeamSession
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class TeamSessionFactory2 : SessionFactory<P2PMessage, TeamSession<P2PMessage>> {
    override fun createSession(id: String, builder: SessionConfig): TeamSession<P2PMessage> {
        // The session key reuses the same id with the Team type. The trailing nulls and 0 are the
        // same for every session.
        return TeamSession(
            id,
            builder.storage(),
            builder.dispatcher(),
            builder.scope(),
            SessionKey(id, SessionTypeEnum.Team),
            P2PMessage::class.java,
            null,
            null,
            0
        )
    }
}
