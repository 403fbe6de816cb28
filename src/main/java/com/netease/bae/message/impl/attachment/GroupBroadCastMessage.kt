/*
 * Wraps a team message; its attachment is null when the raw attachment is of another type.
 */
package com.netease.bae.message.impl.attachment

import com.netease.nimlib.sdk.msg.model.IMMessage
import team.meta.TeamMessage

class GroupBroadCastMessage(raw: IMMessage) : TeamMessage(10, raw) {
    var attachment = raw.attachment as? GroupBroadCastAttachment
}
