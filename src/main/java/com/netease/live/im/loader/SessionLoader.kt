/*
 * Base for session loaders, holding the session id, type, converter, callback and context.
 * emptyMessage serves as the pull anchor when no earlier message exists.
 */
package com.netease.live.im.loader

import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.session.context.ISessionContext
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.MessageConverter3
import unnamed.SessionContextProvider

abstract class SessionLoader<T : AbsMessage>(
    val id: String,
    val type: SessionTypeEnum,
    protected val factory: MessageConverter3,
    protected val callback: (T) -> Unit,
    protected val context: ISessionContext = SessionContextProvider.getSessionContext()
) : ILoader<T> {
    /**
     * Builds a fresh empty message on every access, using time 0L.
     */
    protected val emptyMessage: IMMessage
        get() = MessageBuilder.createEmptyMessage(id, type, 0L)
}
