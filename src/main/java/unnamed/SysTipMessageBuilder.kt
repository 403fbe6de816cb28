/*
 * Builds NIM messages for system tips. Content copies become custom messages with a sysTipImg
 * template attachment, resource-built messages get their client extension nested under a clientExt
 * key, and the revoke text comes from the message itself.
 */
package unnamed

import com.netease.bae.message.impl.attachment.TemplateAttachment
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage

import meta.TemplateCard

class SysTipMessageBuilder(sessionId: String) : NimMessageBuilder(sessionId) {

    /**
     * Only the session id and session type of the source message carry over into the new message.
     */
    override fun copyWithContent(message: IMMessage?, content: String?): IMMessage? {
        message ?: return null
        val templateCard = TemplateCard()
        templateCard.setTemplate(content)
        val attachment = TemplateAttachment()
        attachment.templateContent = templateCard
        attachment.type = "sysTipImg"
        val copy = MessageBuilder.createCustomMessage(message.sessionId, message.sessionType, attachment)
        // Marked as already sent, and kept out of unread counts.
        copy.setStatus(MsgStatusEnum.success)
        val config = CustomMessageConfig()
        config.enableUnreadCount = false
        copy.setConfig(config)
        return copy
    }

    private fun wrapClientExt(map: Map<String, Any?>?) = mapOf("clientExt" to map)

    override fun fromResource(resource: MessageResource): IMMessage {
        // For example, clientExt {a=1} becomes remoteExtension {clientExt={a=1}}, and a null
        // clientExt gives {clientExt=null}.
        return super.fromResource(resource).also { it.remoteExtension = wrapClientExt(resource.clientExt) }
    }

    override fun getRevokeText(message: IMMessage?, revokeId: String?): String {
        // A null message gives empty text, and a null revokeId is passed on as an empty string.
        return message?.getRevokeText(revokeId ?: "") ?: ""
    }
}
