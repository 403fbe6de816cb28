/*
 * Creates team sessions from the builder's parts, with a template message factory keyed by the
 * session id.
 */
package unnamed

import com.netease.bae.message.impl.team.session.BaeTeamSession
import team.meta.TeamMessage

class TeamSessionFactory : SessionFactory<TeamMessage, BaeTeamSession> {
    override fun createSession(id: String, builder: SessionBuilder): BaeTeamSession {
        // The trailing Long literal makes the product 864,000,000 as a Long.
        return BaeTeamSession(id, builder.factory, builder.impressor, builder.callback, TemplateMessageFactory(id), 10L * 24 * 60 * 60 * 1000)
    }
}
