package com.netease.live.im.nim

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser

/**
 * The business side of the IM SDK that the session layer needs: where custom attachments are
 * parsed.
 */
interface INimBizService {
    fun registerCustomAttachmentParser(parser: MsgAttachmentParser)
}
