/*
 * Builds the preview text for a message: a large secretary image message shows its attachment
 * title, and any other message falls back to the chain summary.
 */
package unnamed

import android.content.Context
import com.netease.bae.message.impl.message.SecretaryLargeImageMessage
import com.netease.bae.message.impl.message.SingleMessage

class OfficialImageSummaryProvider : MessagePreviewRenderer<SingleMessage> {

    override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence {
        val oriData = chain.message
        if (oriData is SecretaryLargeImageMessage) {
            val attachment = oriData.attachment
            // desc is used only when the title is null or empty.
            return if (attachment?.title.isNullOrEmpty()) attachment?.desc.toString() else attachment?.title.toString()
        }

        return chain.summary
    }
}
