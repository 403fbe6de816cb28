package com.netease.live.im.nim

import com.netease.cloudmusic.INoProguard
import com.netease.nimlib.coexist.sdk.NIMClient
import com.netease.nimlib.coexist.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser
import unnamed.AttachmentParserWrapper

/**
 * Implements INimBizService for the coexist NIMClient: the given parser is wrapped in
 * AttachmentParserWrapper before registration, so callers can hand both implementations the same
 * parser type.
 */
object NimBizService2 : INimBizService, INoProguard {

    override fun registerCustomAttachmentParser(parser: MsgAttachmentParser) {
        NIMClient.getService(MsgService::class.java)
            .registerCustomAttachmentParser(AttachmentParserWrapper(parser))
    }
}
