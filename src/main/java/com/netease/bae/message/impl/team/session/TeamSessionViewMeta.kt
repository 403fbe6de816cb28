package com.netease.bae.message.impl.team.session

import com.netease.bae.message.impl.session2.meta.SessionViewMeta
import com.netease.bae.message.impl.team.actor.vm.TeamInfo
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.TeamChatSession

/**
 * 群聊会话列表的ViewMeta
 *
 */
class TeamSessionViewMeta(sessionId: String,
                          type: SessionTypeEnum,
                          unreadCount: Int,
                          top: Boolean,
                          topTime: Long,
                          time: Long,
                          showContent: CharSequence,
                          val teamInfo: TeamInfo?,
                          var hasAtMe: Boolean):
    SessionViewMeta(sessionId, type, unreadCount, top, topTime, time, showContent) {

    /**
     * Unread count, top and topTime come from the basic info, time is the display time, and
     * hasAtMe starts from isFlagged.
     */
    constructor(mode: TeamChatSession): this(mode.sessionId,
        mode.type,
        mode.basic.unreadCount,
        mode.basic.top,
        mode.basic.topTime,
        mode.getDisplayTime(),
        mode.getContent(),
        mode.teamInfo,
        mode.isFlagged
    )
}
