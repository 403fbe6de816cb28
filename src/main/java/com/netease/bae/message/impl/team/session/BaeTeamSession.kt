/*
 * Specializes the generic team session for TeamMessage by wiring a TeamMessageSender for the Team
 * session type. Messages flagged invisible are hidden from both display and validity checks.
 * Incoming messages go to the base handler and to the IM service's notification, but both are
 * skipped when the source mode reports isOne.
 */
package com.netease.bae.message.impl.team.session

import com.netease.cloudmusic.im.IIMService
import com.netease.live.im.session.team.TeamSession
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import team.meta.TeamMessage
import unnamed.IMMessageBuilder
import unnamed.MessageConverter3
import unnamed.MessageSender
import unnamed.ModeCode2
import unnamed.ServiceLocator
import unnamed.SessionPropertyListener

class BaeTeamSession(sessionId: String, factory: MessageConverter3, impressor: MessageSender,
                     callback: SessionPropertyListener, sender: IMMessageBuilder, limitTime: Long)
    : TeamSession<TeamMessage>(sessionId, factory, impressor, callback, sender, TeamMessage::class.java,
        TeamMessageSender(sessionId, SessionTypeEnum.Team, factory, sender),
        limitTime = limitTime
) {

    override fun isShow(message: TeamMessage): Boolean {
        return message.isVisibleInSession() && !message.isInVisible()
    }

    override fun isValid(message: TeamMessage): Boolean {
        return super.isValid(message) && !message.isInVisible()
    }

    /**
     * When from.isOne() is true, the message is neither passed to the base session nor notified. A
     * notification also needs shouldNotify and isValid, so invisible messages never raise one.
     */
    override fun onNewMessage(message: TeamMessage, from: ModeCode2, shouldNotify: Boolean) {
        if (!from.isOne()) {
            super.onNewMessage(message, from, shouldNotify)
        }
        // 移动端通知栏消息处理
        if (shouldNotify && isValid(message) && !from.isOne()) {
            ServiceLocator.getService(IIMService::class.java).notify(message)
        }
    }
}
