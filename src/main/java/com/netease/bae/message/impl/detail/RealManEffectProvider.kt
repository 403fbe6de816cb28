/*
 * Handles effects for NewFemaleRealManMessage. getEffects exposes the message's attachment as its
 * single effect content, isEffectMessage needs a non-empty targetMsgId, and shouldShowEffect
 * accepts only received messages. bindEffects marks a message as real-man from the first content
 * and then calls the callback with the message's uuid. insertMessage does nothing.
 */
package com.netease.bae.message.impl.detail

import com.netease.bae.message.impl.attachment.NewFemaleRealManAttachment
import com.netease.bae.message.impl.message.NewFemaleRealManMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.effect.EffectContent
import unnamed.EffectMessageHandler
import unnamed.RealmanMessageHelper

class RealManEffectProvider(
    private val showRealManTipCallback: (targetMsgId: String) -> Unit
) : EffectMessageHandler {
    private val helper by lazy {
        RealmanMessageHelper()
    }

    override fun getEffects(msg: AbsMessage): List<EffectContent> {
        val attachment: NewFemaleRealManAttachment? = (msg as? NewFemaleRealManMessage)?.attachment
        // Any other message type, or a missing attachment, gives an empty list.
        return if (attachment != null) {
            listOf(attachment)
        } else {
            listOf()
        }
    }

    override fun bindEffects(message: AbsMessage, contents: List<EffectContent>) {
        if (contents.isEmpty()) {
            return
        }
        // Already-marked messages are skipped, so the callback fires only when the mark is first
        // set; only contents[0] is used to build the extension.
        if (!helper.isRealman(message)) {
            val ext = helper.createRealmanExtension(message, contents[0])
            helper.setRealman(message, ext)
            showRealManTipCallback(message.uuid)
        }
    }

    override fun isEffectMessage(msg: AbsMessage): Boolean {
        return (msg as? NewFemaleRealManMessage)?.attachment?.targetMsgId?.isNotEmpty() == true
    }

    override fun shouldShowEffect(msg: AbsMessage): Boolean {
        return msg is NewFemaleRealManMessage && msg.isReceivedMsg()
    }

    override fun insertMessage(waitings: List<AbsMessage>, message: AbsMessage) {
        //nothing
    }

}
