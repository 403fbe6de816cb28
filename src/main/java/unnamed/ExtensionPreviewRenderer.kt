package unnamed

import android.content.Context
import com.netease.bae.message.impl.message.SingleMessage

/**
 * A message whose extension carries push text shows that text as the preview; other messages go
 * on down the chain.
 */
class ExtensionPreviewRenderer : MessagePreviewRenderer<SingleMessage> {

    override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence {
        val text = chain.message?.pushInfo?.plainText
        return if (!text.isNullOrEmpty()) text else chain.summary
    }
}
