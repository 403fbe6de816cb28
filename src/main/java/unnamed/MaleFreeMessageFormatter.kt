/*
 * Builds the preview text of a message: a MaleFreeExternalMessage shows its meta content tinted
 * with colorGroupA1, and a null or any other message falls back to the chain's summary.
 */
package unnamed

import android.content.Context
import com.netease.bae.message.impl.external.malefree.MaleFreeExternalMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.utils.getColorCompat

class MaleFreeMessageFormatter : MessagePreviewRenderer<SingleMessage> {
    override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence {
        val message = chain.message ?: return chain.summary
        return if (message is MaleFreeExternalMessage) {
            val content = message.maleFreeMeta.content
            content.withColor(context.resources.getColorCompat(ColorRes2.colorGroupA1))
        } else {
            chain.summary
        }
    }
}
