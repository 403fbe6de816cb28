/*
 * Previews any message as the fixed unknown-message string, ignoring its content.
 */
package unnamed

import android.content.Context

import com.netease.bae.message.impl.message.SingleMessage

class UnknownMessageDescriber : MessagePreviewRenderer<SingleMessage> {
    override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence {
        // A chain with no message gives an empty preview.
        if (chain.message == null) {
            return ""
        }
        return context.getString(StringResources3.messageHome_unKnowMsg)
    }
}
