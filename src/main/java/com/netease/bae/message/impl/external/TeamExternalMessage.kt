/*
 * A team-chat counterpart of ExternalMessage: it holds a reminder priority and optional text, and
 * is shown only when that text is non-empty.
 */
package com.netease.bae.message.impl.external

import com.netease.nimlib.sdk.msg.model.IMMessage
import team.meta.TeamMessage
import unnamed.ReminderType

open class TeamExternalMessage(raw: IMMessage, val priority: ReminderType) :
    TeamMessage(15, raw) {

    var charSequence: String? = null

    fun needShow(): Boolean {
        return !charSequence.isNullOrEmpty()
    }
}
