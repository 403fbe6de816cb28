/*
 * Builds a session preview text. A recall message shows its content in a fixed color, and any
 * other message keeps the chain's existing summary.
 */
package unnamed

import android.content.Context
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.session2.meta.RecallUserExternalMessage
import com.netease.cloudmusic.utils.getColorCompat

class RecallMessageRenderer : MessagePreviewRenderer<SingleMessage> {

    override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence {
        // Without a message, the chain's summary is returned unchanged.
        val message = chain.message ?: return chain.summary
        var summary:CharSequence
        // Only the content of the recall message is recolored, and no other text is added.
        if (message is RecallUserExternalMessage) {
            summary = message.meta.content.withColor(context.resources.getColorCompat(R.color.color_519696))
        } else{
            summary = chain.summary
        }

        return summary
    }
}
