/*
 * Holds a manager's mic invitation built on LiveNtfMessage with code 11205; unlike
 * GroundManageMessage, it has no action type and no token.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage

class ManageInviteMessage : LiveNtfMessage(11205) {
    var userNo: String = ""

    var adminType: Int = 0

    var manager: Profile? = null

    var serverTime: Long = 0

    var rtcRoomNo: String = ""
}
