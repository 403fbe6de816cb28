/*
 * Builds a local peer-to-peer gift message for the session, marked successful and carrying the
 * given gift in a GiftAttachment.
 */
package unnamed

import com.netease.bae.message.impl.attachment.GiftAttachment
import com.netease.bae.message.impl.message.GiftMessage
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.play.gift.meta.Gift

fun createGiftMessage(sessionId: String, send: Gift): GiftMessage {
    val mim =
        MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, System.currentTimeMillis())
    val m = GiftMessage(mim)
    m.setStatus(MsgStatusEnum.success)
    val attachment = GiftAttachment()
    attachment.gift = send
    m.attachment = attachment
    return m
}
