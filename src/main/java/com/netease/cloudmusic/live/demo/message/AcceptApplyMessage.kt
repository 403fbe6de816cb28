/*
 * Notification message 11203 holding admin type, server time, RTC room number and token.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage

class AcceptApplyMessage : LiveNtfMessage(11203) {
    var adminType = 0

    var serverTime = 0L

    var rtcRoomNo = ""

    var token = ""
}
