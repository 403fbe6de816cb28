/*
 * Holds a standard-SDK attachment parser while being typed as the coexist SDK's parser interface.
 */
package unnamed

import com.netease.nimlib.coexist.sdk.msg.attachment.MsgAttachmentParser

class AttachmentParserWrapper(private val parser: com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser) :
    MsgAttachmentParser {
}
