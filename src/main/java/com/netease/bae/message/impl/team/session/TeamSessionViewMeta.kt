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
     * Arguments map by position: m to sessionId, p to type, k to time and o to showContent. Unread
     * count, top and topTime come from c(), and hasAtMe starts from isFlagged.
     */
    constructor(mode: TeamChatSession): this(mode.m(),
        mode.p(),
        mode.c().unreadCount,
        mode.c().top,
        mode.c().topTime,
        mode.k(),
        mode.o(),
        mode.teamInfo,
        mode.isFlagged
    )
}
