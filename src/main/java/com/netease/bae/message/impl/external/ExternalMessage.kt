/*
 * A single-chat message that carries a reminder priority and optional display text; it is shown
 * only when that text is non-empty.
 */
package com.netease.bae.message.impl.external

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.ReminderType

open class ExternalMessage(raw: IMMessage, val priority: ReminderType) :
    SingleMessage(15, raw) {

    var charSequence: String? = null

    fun needShow(): Boolean {
        return !charSequence.isNullOrEmpty()
    }
}
