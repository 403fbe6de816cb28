package unnamed

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import java.io.File

/**
 * What a message is made from before the IM message exists: its kind and content, the file of an
 * image, audio or video (with the url and md5 it was uploaded under), and the client extension
 * the app's server reads.
 */
open class MessageResource(
    val msgType: MsgTypeEnum,
    val text: String = "",
    val file: File? = null,
    val url: String? = null,
    val md5: String? = null,
    val duration: Long = 0L,
    val width: Int = 0,
    val height: Int = 0,
    val attachment: MsgAttachment? = null,
    val clientExt: Map<String, Any?>? = null
) {
    companion object {
        @JvmStatic
        fun createText(text: String, extras: Map<String, Any?>? = null): MessageResource {
            return MessageResource(MsgTypeEnum.text, text = text, clientExt = extras)
        }

        @JvmStatic
        fun createImage(file: File?, md5: String?, url: String?, extras: Map<String, Any?>? = null): MessageResource {
            return MessageResource(MsgTypeEnum.image, file = file, md5 = md5, url = url, clientExt = extras)
        }

        @JvmStatic
        fun createAudio(file: File?, md5: String?, url: String?, duration: Long, extras: Map<String, Any?>? = null): MessageResource {
            return MessageResource(MsgTypeEnum.audio, file = file, md5 = md5, url = url, duration = duration, clientExt = extras)
        }

        @JvmStatic
        fun createCustom(attachment: MsgAttachment, extras: Map<String, Any?>? = null): MessageResource {
            return MessageResource(MsgTypeEnum.custom, attachment = attachment, clientExt = extras)
        }
    }
}

/** The same resource under the names the send paths use. */
typealias OutgoingMessage = MessageResource
typealias SessionOperation = MessageResource
typealias OperatorMessage = MessageResource
