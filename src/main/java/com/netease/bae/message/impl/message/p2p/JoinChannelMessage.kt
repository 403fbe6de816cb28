/*
 * RTC message of type 5003 carrying a token, which is empty by default.
 */
package com.netease.bae.message.impl.message.p2p

import com.netease.bae.message.RTCMessage

class JoinChannelMessage : RTCMessage(5003) {
    var token: String = ""
}
