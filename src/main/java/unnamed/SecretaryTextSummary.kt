/*
 * Builds the preview text for a message. Secretary text messages show their attachment title, or
 * the description if there is no title. All other messages use the chain's summary.
 */
package unnamed

import android.content.Context
import com.netease.bae.message.impl.message.SecretaryTextMessage
import com.netease.bae.message.impl.message.SingleMessage

class SecretaryTextSummary : MessagePreviewRenderer<SingleMessage> {
    override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence {
        val msg = chain.message
        return if (msg is SecretaryTextMessage) {
            val title: CharSequence? = msg.attachment?.title
            // An empty title counts as missing, so the description is used instead.
            if (title.isNullOrEmpty()) {
                msg.attachment?.desc.toString()
            } else {
                msg.attachment?.title.toString()
            }
        } else {
            chain.summary
        }
    }
}
