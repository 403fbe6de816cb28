/*
 * Builds NIM SDK messages for one session, a peer-to-peer session unless another session type is
 * given. fromResource picks an SDK builder by the resource's message type. For image, audio and
 * video messages it then overwrites the attachment's url and md5 with the resource's values and
 * blanks nosTokenSceneKey, so the message carries an already-known remote file. Custom resources
 * pass their attachment through unchanged, and every other type becomes a text message. Tip,
 * revoke and copy hooks return fixed results.
 */
package unnamed

import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

open class NimMessageBuilder(
    id: String, type: SessionTypeEnum = SessionTypeEnum.P2P
) : AbstractSessionHandler(id, type) {
    /**
     * Any msgType not listed, including text, goes to the text branch using resource.text.
     */
    override fun fromResource(resource: MessageResource): IMMessage {
        return when (resource.msgType) {
            MsgTypeEnum.image -> {
                // An empty display name is used when the resource has no file.
                MessageBuilder.createImageMessage(
                    sessionId,
                    sessionType,
                    resource.file,
                    resource.file?.name ?: ""
                ).also {
                    // The overwrite runs only when the SDK returned an ImageAttachment. For any
                    // other attachment type the message is returned as created.
                    val attachment = it.attachment
                    if (attachment is ImageAttachment) {
                        attachment.also { attachment ->
                            attachment.url = resource.url
                            attachment.md5 = resource.md5
                            attachment.nosTokenSceneKey = ""
                        }
                    }
                }
            }
            MsgTypeEnum.audio -> {
                MessageBuilder.createAudioMessage(
                    sessionId,
                    sessionType,
                    resource.file,
                    resource.duration
                ).also {
                    // Same url, md5 and scene-key overwrite as for images, applied only to an
                    // AudioAttachment.
                    val attachment = it.attachment
                    if (attachment is AudioAttachment) {
                        attachment.also { attachment ->
                            attachment.url = resource.url
                            attachment.md5 = resource.md5
                            attachment.nosTokenSceneKey = ""
                        }
                    }
                }
            }
            MsgTypeEnum.video -> {
                // The last argument is the current millis followed by the file path, for example
                // "1234" plus "/a.mp4" gives "1234/a.mp4". With no file, Kotlin's string
                // concatenation appends "null".
                MessageBuilder.createVideoMessage(
                    sessionId,
                    sessionType,
                    resource.file,
                    resource.duration,
                    resource.width,
                    resource.height,
                    System.currentTimeMillis().toString() + resource.file?.path
                ).also {
                    // Same overwrite applied only to a VideoAttachment.
                    val attachment = it.attachment
                    if (attachment is VideoAttachment) {
                        attachment.also { attachment ->
                            attachment.url = resource.url
                            attachment.md5 = resource.md5
                            attachment.nosTokenSceneKey = ""
                        }
                    }
                }
            }
            MsgTypeEnum.custom -> {
                MessageBuilder.createCustomMessage(
                    sessionId,
                    sessionType,
                    resource.attachment
                )
            }
            else -> MessageBuilder.createTextMessage(sessionId, sessionType, resource.text)
        }
    }

    /**
     * Session-level messages are built as tip messages.
     */
    override fun createSessionMessage(sessionId: String?, sessionType: SessionTypeEnum?): IMMessage =
        MessageBuilder.createTipMessage(sessionId, sessionType)

    /**
     * Revoked messages get empty text whatever the ids.
     */
    override fun getRevokeText(message: IMMessage?, revokeId: String?): String = ""

    /**
     * Returns the given message unchanged, and content is ignored.
     */
    override fun copyWithContent(message: IMMessage?, content: String?): IMMessage? = message
}
