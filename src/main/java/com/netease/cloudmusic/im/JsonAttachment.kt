package com.netease.cloudmusic.im

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * A custom attachment that carries its business type and its content as JSON text.
 */
abstract class JsonAttachment : MsgAttachment {
    abstract val type: Int

    abstract val content: String
}
