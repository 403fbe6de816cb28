/*
 * Shows a TemplateMessage's templateSpan as preview text, and falls back to the chain's summary
 * when the message is of another type or its span is null or empty.
 */
package unnamed

import android.content.Context
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.TemplateMessage

class TemplateMessageFormatter : MessagePreviewRenderer<SingleMessage> {
    override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence {
        val message = chain.message
        val format = if (message is TemplateMessage ) {
            message.templateSpan
        } else {
            null
        }
        if (format.isNullOrEmpty()) {
            return chain.summary
        }

        // The cast holds because a non-empty format can only come from a TemplateMessage; toString
        // returns the span's plain text.
        return (message as TemplateMessage).templateSpan.toString()
    }
}
