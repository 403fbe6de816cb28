/*
 * Mutable model of a reject-invite message; userId is a String while inviteUserId is a Long.
 */
package com.netease.cloudmusic.imicconnect

import com.netease.cloudmusic.common.framework.AbsModel

class RejectInviteIMModel : AbsModel() {
    var action: Int = 0
    var channel: String = ""
    var userId: String = ""
    var inviteUserId: Long = 0L
    var serverTime: Long = 0L
    var user: MicUser? = null
}
