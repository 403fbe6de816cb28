/*
 * Builds a message preview: a received original chat-up message, seen by a female profile, gets a
 * 16dp gift icon before its text; otherwise the chain's summary is used.
 */
package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.content.ContextCompat
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.utils.DimensionUtils

/**
 * 心动礼物消息预览
 * @see MessagePreviewRenderer
 */
class ChatUpGiftDecorator : MessagePreviewRenderer<SingleMessage> {

    override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence {
        // No message: fall back to the summary.
        val msg = chain.message ?: return chain.summary

        //心动消息，我接收到的原始消息，显示礼物icon
        if (msg.isReceivedMsg && msg.isOriginalChatUpMsg && Session.profile?.isFemale == true) {
            val msgPreview = SpannableStringBuilder()
            // Placeholder at index 0 that the image span below (range 0..1) draws the icon over.
            msgPreview.append(" ")
            msgPreview.append(msg.msgContent ?: "")
            // If the drawable is missing, the preview keeps a plain leading space.
            ContextCompat.getDrawable(context, R.drawable.ic_chat_up_gift)?.let { gift ->
                val giftSize = DimensionUtils.dpToPx(16f)
                gift.setBounds(0, 0, giftSize, giftSize)
                msgPreview.setSpan(
                    VerticalImageSpan(gift, 0, DimensionUtils.dpToPx(4f)),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            return msgPreview
        }
        return chain.summary
    }
}
