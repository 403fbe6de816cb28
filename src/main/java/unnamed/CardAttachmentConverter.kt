/*
 * Converts a UserCardWithQA into a message attachment by wrapping it in a new CardNoticeAttachment
 * with type singleMsgCard and the card as its info.
 */
package unnamed

import com.netease.bae.message.impl.detail.card.CardNoticeAttachment
import com.netease.bae.message.impl.detail.holder.vh.UserCardWithQA
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

class CardAttachmentConverter : CardAttachmentFactory<UserCardWithQA> {
    override fun toAttachment(meta: UserCardWithQA): MsgAttachment {
        return CardNoticeAttachment().also {
            it.setType("singleMsgCard")
            it.setCardInfo(meta)
        }
    }
}
