/*
 * Holds a mic management notice built on LiveNtfMessage with code 11207; numbers default to 0,
 * text to empty and manager to null.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage

class GroundManageMessage : LiveNtfMessage(11207) {
    var userNo: String = ""

    var adminType: Int = 0

    var actionType: Int = 0

    var manager: Profile? = null

    var serverTime: Long = 0

    var rtcRoomNo: String = ""

    var token: String = ""
}
