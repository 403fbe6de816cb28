package unnamed

import android.content.Context
import com.netease.bae.message.impl.message.AudioMessage
import com.netease.bae.message.impl.message.ImageMessage
import com.netease.bae.message.impl.message.SingleMessage

/**
 * Image and audio messages show their kind as the preview; other messages go on down the chain.
 */
class AttachmentPreviewRenderer : MessagePreviewRenderer<SingleMessage> {

    override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence {
        return when (chain.message) {
            is ImageMessage -> context.getString(StringResources3.messageHome_photo)
            is AudioMessage -> context.getString(StringResources3.messageHome_audio)
            else -> chain.summary
        }
    }
}
