/*
 * Builds team-session messages. It turns template content into a custom system-tip message, nests
 * client extensions inside resource-built messages, and produces revoke text. Each override starts
 * from the builder's base behaviour or from the given message.
 */
package unnamed

import com.netease.bae.message.impl.attachment.TemplateAttachment
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import meta.TemplateCard

class TemplateMessageFactory(sessionId: String) : NimMessageBuilder(sessionId, SessionTypeEnum.Team) {

    private fun wrapClientExt(clientExt: Map<String, Any?>): Map<String, Any?> {
        return mapOf("clientExt" to clientExt)
    }

    /**
     * A null source gives null. Otherwise the new message keeps the source's session ID and type
     * and wraps the content in a TemplateCard attachment of type sysTipImg. It is marked as
     * successfully sent and does not raise the unread count.
     */
    override fun copyWithContent(message: IMMessage?, content: String?): IMMessage? {
        message ?: return null
        val templateCard = TemplateCard()
        templateCard.template = content
        val templateAttachment = TemplateAttachment()
        templateAttachment.templateContent = templateCard
        templateAttachment.type = "sysTipImg"
        val customMessage =
            MessageBuilder.createCustomMessage(message.sessionId, message.sessionType, templateAttachment)
        customMessage.status = MsgStatusEnum.success
        val customMessageConfig = CustomMessageConfig()
        customMessageConfig.enableUnreadCount = false
        customMessage.config = customMessageConfig
        return customMessage
    }

    override fun fromResource(resource: MessageResource): IMMessage {
        // Client extensions, or an empty map when absent, are nested under a single clientExt key,
        // replacing any remote extension the base builder set.
        return super.fromResource(resource).apply {
            remoteExtension = wrapClientExt(resource.clientExt.orEmpty())
        }
    }

    /**
     * A null message or a null result gives an empty string, and a null revokeId is passed on as
     * an empty string.
     */
    override fun getRevokeText(message: IMMessage?, revokeId: String?): String {
        return message?.getRevokeText(revokeId ?: "") ?: ""
    }
}
