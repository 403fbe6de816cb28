/*
 * Builds the preview text for a chat message. A SecretaryThumbnailMessage shows its attachment
 * title, or its description when the title is null or empty. Any other message shows the chain's
 * summary.
 */
package unnamed

import android.content.Context
import com.netease.bae.message.impl.message.SecretaryThumbnailMessage
import com.netease.bae.message.impl.message.SingleMessage

class SecretaryThumbnailDescriptor : MessagePreviewRenderer<SingleMessage> {
    override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence {
        val message = chain.message
        return if (message is SecretaryThumbnailMessage) {
            // isNullOrEmpty treats a missing attachment as an empty title.
            if (message.attachment?.title.isNullOrEmpty()) message.attachment?.desc.toString() else message.attachment?.title.toString()
        } else chain.summary
    }
}
