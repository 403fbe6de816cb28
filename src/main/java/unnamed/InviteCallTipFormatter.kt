/*
 * Builds the conversation-list preview for a received invite-call message as a bold, coloured
 * prompt. The prompt is chosen from msgType and inviteType. Sent messages, other message types and
 * unknown invite types fall back to the chain's summary.
 */
package unnamed

import android.content.Context
import com.netease.bae.message.impl.message.InviteCallMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.utils.getColorCompat

/**
 * 邀请通话消息格式化
 */
class InviteCallTipFormatter : MessagePreviewRenderer<SingleMessage> {
    override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence {
        val itemData = chain.message
        if (itemData is InviteCallMessage && itemData.isReceivedMsg) {
            val isRead = chain.read()
            // Uses g1 once the item is read and k1 while it is unread.
            val tipsTextColor = if (isRead) R.color.g1 else R.color.k1
            // "allInvite" takes precedence: even inviteType 1000 then shows the voice-or-video
            // prompt.
            return if (itemData.msgType == "allInvite") {
                context.getString(R.string.messageHome_wantVoiceOrVideoCall).withColor(context.resources.getColorCompat(tipsTextColor)).withFakeBold()
            } else when (itemData.inviteType) {
                // 1000 selects the voice-call prompt and 2000 the video-call prompt.
                1000 -> {
                    context.getString(R.string.messageHome_wantVoiceCall).withColor(context.resources.getColorCompat(tipsTextColor)).withFakeBold()
                }
                2000 -> {
                    context.getString(R.string.messageHome_wantVideoCall).withColor(context.resources.getColorCompat(tipsTextColor)).withFakeBold()
                }
                else -> {
                    chain.summary
                }
            }
        }
        return chain.summary
    }
}
