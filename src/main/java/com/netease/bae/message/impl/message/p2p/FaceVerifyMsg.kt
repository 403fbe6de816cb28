/*
 * Notification message with a channel, free time text and amount, whose type the caller supplies.
 */
package com.netease.bae.message.impl.message.p2p

class FaceVerifyMsg(msgType: Int) : BaseP2pMessage(msgType) {

    //渠道
    var channel: String = ""

    var freeTime: String = ""

    var amount: Float = 0f
}
