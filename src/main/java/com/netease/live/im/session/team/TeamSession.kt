package com.netease.live.im.session.team

import com.netease.live.im.message.P2PMessage
import com.netease.live.im.operator.MessageOperator
import com.netease.live.im.session.P2PSession
import com.netease.live.im.session.context.ISessionContext
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.IMMessageBuilder
import unnamed.MessageConverter3
import unnamed.MessageSender
import unnamed.SessionContextProvider
import unnamed.SessionPropertyListener

/**
 * A group chat: a P2P-style session whose messages go to and come from a team.
 */
open class TeamSession<T : P2PMessage>(
    sessionId: String,
    factory: MessageConverter3,
    impressor: MessageSender?,
    callback: SessionPropertyListener?,
    sender: IMMessageBuilder,
    clazz: Class<T>,
    op: MessageOperator? = null,
    context: ISessionContext = SessionContextProvider.getSessionContext(),
    limitTime: Long = 0
) : P2PSession<T>(sessionId, factory, impressor, callback, sender, clazz, op, SessionTypeEnum.Team, context, limitTime)
