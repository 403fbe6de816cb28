/*
 * Turns a single chat message into preview text for a message list, chosen by its numeric type
 * code. Text messages show their content. Audio and photo messages show a bold, coloured label.
 * Coin and point transfers put an amount into a format string, and family invites show a fixed
 * string. Any other type, or a chain without a message, falls back to the chain's summary.
 */
package unnamed

import android.content.Context
import com.netease.bae.message.impl.message.CoinShopNoticeMessage
import com.netease.bae.message.impl.message.PointTransferMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.utils.getColorCompat
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum

class ChatMessageTextFormatter : MessagePreviewRenderer<SingleMessage> {

    override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence {
        val msg = chain.message ?: return chain.summary
        return when (msg.type) {
            1 -> {
                var text: CharSequence? = msg.msgContent
                // Null or empty text content falls back to the chain's summary.
                if (text.isNullOrEmpty()) {
                    text = chain.summary
                }
                text
            }
            3 -> {
                // Only a received audio message whose status is not read gets the theme_100
                // colour; sent or read ones use g1.
                val text = if (msg.status != MsgStatusEnum.read && msg.isReceivedMsg) {
                    context.getString(StringResources3.messageHome_audio)
                        .withColor(context.resources.getColorCompat(ColorRes2.theme_100)).withFakeBold()
                } else {
                    context.getString(StringResources3.messageHome_audio)
                        .withColor(context.resources.getColorCompat(ColorRes2.g1)).withFakeBold()
                }
                text
            }
            2 -> {
                val text = context.getString(StringResources3.messageHome_photo)
                    .withColor(context.resources.getColorCompat(ColorRes2.g1)).withFakeBold()
                text
            }
            24 -> {
                val coinShopNoticeMessage = msg as CoinShopNoticeMessage
                // Received notices use the received-coins template and sent ones use the transfer
                // template, each filled with the attachment's coin amount as text.
                val text = if (msg.isReceivedMsg) {
                    String.format(
                        context.getString(StringResources3.message_receivedCoins),
                        coinShopNoticeMessage.attachment?.coinAmount?.toString()
                    )
                } else {
                    String.format(
                        context.getString(StringResources3.message_transferCoin),
                        coinShopNoticeMessage.attachment?.coinAmount?.toString()
                    )
                }
                text
            }
            21 -> {
                context.getString(StringResources3.message_inviteJoinFamily)
            }
            23 -> {
                // Because of the as? cast, a message of another class reaches the format call with
                // a null argument instead of throwing.
                String.format(
                    context.getString(StringResources3.message_pointTransferMessageNotice),
                    (msg as? PointTransferMessage)?.attachment?.credit?.toString()
                )
            }
            else -> chain.summary
        }
    }
}
