/*
 * Effect handler for credit-change messages. bindEffects uses CreditStatusHelper to attach the
 * first EffectContent to a message once, then reports the message uuid through modifyCallback.
 * getEffects reads the changes list from a CreditChangeMessage attachment and falls back to an
 * empty list. shouldShowEffect accepts only that message type, while isEffectMessage accepts text,
 * image and audio messages.
 */
package unnamed

import com.netease.bae.message.impl.attachment.CreditChangeAttachment
import com.netease.bae.message.impl.message.AudioMessage
import com.netease.bae.message.impl.message.CreditChangeMessage
import com.netease.bae.message.impl.message.ImageMessage
import com.netease.bae.message.impl.message.TextMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.effect.EffectContent

class CreditChangeEffect(
    private val modifyCallback: (String) -> Unit
) : EffectMessageHandler {

    private val effectProcessor = CreditStatusHelper()

    override fun bindEffects(message: AbsMessage, contents: List<EffectContent>) {
        // The processed check turns repeat calls for the same message into no-ops, and an empty
        // contents list also leaves the message untouched.
        if (!effectProcessor.isProcessed(message) && contents.isNotEmpty()) {
            val ext = effectProcessor.buildExtension(message, contents[0])
            effectProcessor.markProcessed(message, ext)
            modifyCallback(message.uuid)
        }
    }

    override fun getEffects(msg: AbsMessage): List<EffectContent> {
        val message = msg as? CreditChangeMessage
        return message?.attachment?.changes ?: emptyList()
    }

    override fun isEffectMessage(msg: AbsMessage): Boolean {
        return msg is TextMessage || msg is ImageMessage || msg is AudioMessage
    }

    override fun shouldShowEffect(msg: AbsMessage): Boolean {
        // 只有积分变动消息需要展示效果
        return msg is CreditChangeMessage
    }

    override fun insertMessage(waitings: List<AbsMessage>, message: AbsMessage) {
    }

    companion object
}
