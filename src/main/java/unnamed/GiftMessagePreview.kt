/*
 * Renders the preview text for a single message. A gift message (type 4) becomes the localized
 * gift label with an icon span covering it. When the message was received and the chain reports it
 * unread, the span uses the highlighted gift icon and theme colours; otherwise it uses the muted
 * read icon and colours. Any other type falls back to the chain's summary.
 */
package unnamed

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.res.ResourcesCompat
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.utils.DimensionUtils

class GiftMessagePreview : MessagePreviewRenderer<SingleMessage> {

    override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence {
        val msg = chain.message
        // A null message also takes the summary branch, because the safe call yields null, not 4.
        return if (msg?.type == 4) {
            val text = context.getString(StringResources3.messageHome_gifts)
            val readBuilder = SpannableString(text)
            val light = ResourcesCompat.getColor(
                context.resources,
                ColorRes2.b_10,
                null
            )
            val dark = ResourcesCompat.getColor(
                context.resources, ColorRes2.b_55, null
            )
            // The light and dark colours go to IconLabelSpan together with a 4 dp value converted
            // to pixels.
            val giftReadSpan = IconLabelSpan(
                DrawableIds2.ic_session_gift_read, light, dark, DimensionUtils.dpToPxF(4f)
            )
            // The span covers the whole label from 0 to its length, and the exclusive flags keep
            // it from stretching over text inserted at its edges.
            readBuilder.setSpan(giftReadSpan, 0, readBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (msg.isReceivedMsg && !chain.read()) {
                val unReadBuilder = SpannableString(text)
                val span = IconLabelSpan(
                    DrawableIds2.ic_session_gift,
                    ResourcesCompat.getColor(context.resources, ColorRes2.theme_10, null),
                    ResourcesCompat.getColor(
                        context.resources,
                        ColorRes2.multi_row_selected,
                        null
                    ),
                    DimensionUtils.dpToPxF(4f)
                )
                // readBuilder.length equals unReadBuilder.length because both wrap the same text,
                // so this span also covers the whole label.
                unReadBuilder.setSpan(span, 0, readBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                unReadBuilder
            } else {
                readBuilder
            }
        } else {
            chain.summary
        }
    }

}
