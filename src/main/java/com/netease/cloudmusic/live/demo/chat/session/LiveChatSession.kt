/*
 * Chat session over BaseChatMessage that filters each incoming message by its source mode before
 * the base session handles it.
 */
package com.netease.cloudmusic.live.demo.chat.session

import com.netease.cloudmusic.im.IIMService
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.live.im.session.ChatSession
import unnamed.IMMessageBuilder
import unnamed.MessageConverter3
import unnamed.MessageSender
import unnamed.ModeCode2
import unnamed.ServiceLocator

class LiveChatSession(
    sessionId: String,
    factory: MessageConverter3,
    impressor: MessageSender,
    sender: IMMessageBuilder,
    updateInterval: Long
) : ChatSession<BaseChatMessage>(sessionId, factory, impressor, sender, updateInterval, BaseChatMessage::class.java) {

    override fun onNewMessage(message: BaseChatMessage, from: ModeCode2, addByMyself: Boolean) {
        // A message whose source reports isOne is dropped entirely: the base session does not take
        // it and it is not broadcast.
        if (!from.isOne()) {
            super.onNewMessage(message, from, addByMyself)
        }
        // Of the rest, only messages this user added that pass isValid are also sent to the IM
        // service.
        if (addByMyself && isValid(message) && !from.isOne()) {
            ServiceLocator.instance.getService(IIMService::class.java).notify(message)
        }
    }
}
