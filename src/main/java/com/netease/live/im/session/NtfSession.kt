/*
 * Creates a System-type session with an empty id, no sender and no property listener; its context
 * defaults to the one SessionContextProvider supplies.
 */
package com.netease.live.im.session

import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.session.context.ISessionContext
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.MessageConverter3
import unnamed.SessionContextProvider

open class NtfSession<T : AbsMessage>(
    factory: MessageConverter3, clazz: Class<T>,
    context: ISessionContext = SessionContextProvider.getSessionContext()
) : Session<T>("", SessionTypeEnum.System, factory, null, null, clazz, context)
