/*
 * RTC message of type 50001 with a wait time in seconds and the hit user's id.
 */
package com.netease.bae.message.impl.message.p2p

import com.netease.bae.message.RTCMessage

class VChatPornHitMessage : RTCMessage(50001) {
    var waitSeconds: Int = 0
    var hitUserId: String = ""
}
