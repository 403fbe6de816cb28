/*
 * Room notification carrying the server time and the inviteUserId of a rejected invite.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage

class RejectInviteMessage : LiveNtfMessage(11206) {
    var serverTime: Long = 0

    var inviteUserId: String = ""
}
