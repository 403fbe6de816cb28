/*
 * Wraps a type-3019 IM message and keeps its typed attachment; the message reports no content and
 * is never shown, yet always counts as valid.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.attachment.NewFemaleRealManAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

//女生认证
class NewFemaleRealManMessage(raw: IMMessage) : SingleMessage(3019, raw) {
    var attachment: NewFemaleRealManAttachment? = null

    init {
        // A safe cast, so any other attachment type leaves this null instead of throwing.
        attachment = raw.attachment as? NewFemaleRealManAttachment
    }

    override fun hasContent(): Boolean = false
    override fun isShow(): Boolean = false

    override fun isValid(): Boolean {
        return true
    }
}
