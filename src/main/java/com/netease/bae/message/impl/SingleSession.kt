/*
 * Runs a P2P session for SingleMessage, backed by a FamilyListRepo that is built with the same id,
 * factory and sender.
 */
package com.netease.bae.message.impl

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.live.im.session.P2PSession
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.IMMessageBuilder
import unnamed.MessageConverter3
import unnamed.MessageSender
import unnamed.SessionPropertyListener

class SingleSession(
    sessionId: String,
    factory: MessageConverter3,
    impressor: MessageSender,
    callback: SessionPropertyListener,
    sender: IMMessageBuilder
) : P2PSession<SingleMessage>(
    sessionId,
    factory,
    impressor,
    callback,
    sender,
    SingleMessage::class.java,
    FamilyListRepo(sessionId, SessionTypeEnum.P2P, factory, sender)
) {

    /**
     * A message is shown only when it reports itself as shown and is not flagged invisible.
     */
    override fun isShow(message: SingleMessage): Boolean {
        return message.isShow() && !message.isInVisible()
    }

    /**
     * Keeps the parent's validity checks and also rejects invisible messages.
     */
    override fun isValid(message: SingleMessage): Boolean {
        return super.isValid(message) && !message.isInVisible()
    }
}
