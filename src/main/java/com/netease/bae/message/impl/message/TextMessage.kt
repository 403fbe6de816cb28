/*
 * Type 1 text message that is shown in the session, can be copied and opts into operations. Opting
 * in lets canRevoke allow revoking sent messages that have a success, read or unread status.
 */
package com.netease.bae.message.impl.message

import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.JsonParse

class TextMessage(raw: IMMessage) : SingleMessageWrapper(1, raw) {
    @JsonParse(false)
    val content: String? = raw.content

    override fun isShow(): Boolean {
        return true
    }

    override fun needOperate(): Boolean {
        return true
    }

    override fun canCopy(): Boolean {
        return true
    }
}
