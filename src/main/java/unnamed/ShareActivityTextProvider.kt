/*
 * Preview text for single messages: a UgcActivityShareMessage shows its attachment's activityText,
 * falling back to the summary when that is absent. Any other message shows the summary.
 */
package unnamed

import android.content.Context
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.UgcActivityShareMessage

class ShareActivityTextProvider : MessagePreviewRenderer<SingleMessage> {
    override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence = chain.run {
        when (val p = message) {
            is UgcActivityShareMessage -> {
                p.attachment?.activityText ?: chain.summary
            }
            else -> summary
        }
    }
}
