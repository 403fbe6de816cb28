/*
 * Registers a custom attachment parser by passing it unchanged to the MsgService of the standard
 * NIMClient, as one implementation of INimBizService.
 */
package com.netease.live.im.nim

import com.netease.cloudmusic.INoProguard
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser

object NimBizService : INimBizService, INoProguard {

    override fun registerCustomAttachmentParser(parser: MsgAttachmentParser) {
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(parser)
    }
}
