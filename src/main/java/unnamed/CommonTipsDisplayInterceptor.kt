/*
 * Gives the preview text of a chat item. CommonTipsMessage items show their attachment's
 * externalDisplay, and all other messages keep the chain's summary.
 */
package unnamed

import android.content.Context
import com.netease.bae.message.impl.attachment.CommonTipsAttachment
import com.netease.bae.message.impl.message.CommonTipsMessage
import com.netease.bae.message.impl.message.SingleMessage

/**
 * 客户端的统一tips显示拦截器
 */
class CommonTipsDisplayInterceptor : MessagePreviewRenderer<SingleMessage> {

    override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence {
        val message = chain.message
        if (message is CommonTipsMessage) {
            val attachment: CommonTipsAttachment? = message.attachment
            // A missing attachment or a null externalDisplay also falls back to the summary.
            return attachment?.externalDisplay ?: chain.summary
        }
        return chain.summary
    }
}
