/*
 * A Session fixed to the base AbsMessage type that has no sender, so incoming messages are never
 * passed to a MessageSender.
 */
package com.netease.live.im.session

import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.session.context.ISessionContext
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.MessageConverter3
import unnamed.SessionPropertyListener

/**
 * Session creates one lazily for its raw property, passing its own normalized id.
 */
internal class RawSession(context: ISessionContext, sessionId: String, type: SessionTypeEnum, factory: MessageConverter3, callback : SessionPropertyListener?)
    : Session<AbsMessage>(sessionId, type, factory, null, callback, AbsMessage::class.java, context)
