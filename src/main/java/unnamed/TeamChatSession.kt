/*
 * Chat session that adds optional team data to the base session. teamInfo is set directly, through
 * updateTeamInfo, or by merging another team session.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.BaseChatSession
import com.netease.bae.message.impl.session2.meta.ContactExtend
import com.netease.bae.message.impl.team.actor.vm.TeamInfo
import com.netease.live.im.contact.list.meta.BasicInfo
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.message.P2PMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class TeamChatSession(
    sessionId: String,
    type: SessionTypeEnum,
    basic: BasicInfo,
    extend: ContactExtend? = null
) : BaseChatSession(sessionId, type, basic, extend) {

    var teamInfo: TeamInfo? = null

    /**
     * Takes the team data read from the recent contact; null keeps the known one.
     */
    fun updateTeamInfo(info: TeamInfo?) {
        if (info != null) {
            teamInfo = info
        }
    }
    override fun mergeFrom(other: ContactInfo<P2PMessage, ContactExtend>) {
        super.mergeFrom(other)
        if (other is TeamChatSession) {
            // Unlike updateTeamInfo, merging copies the other session's teamInfo even when it is
            // null. A contact that is not a team session leaves teamInfo unchanged.
            teamInfo = other.teamInfo
        }
    }

    var isFlagged: Boolean = false
        private set


}
