/*
 * Notification message of type 5019 with a left amount, intimacy, opponent and expire time.
 */
package com.netease.bae.message.impl.message.p2p

class MaleFreeVChatChangeMessage : BaseP2pMessage(5019) {

    var leftAmount: Int = 0

    var intimacy: Long = 0L

    var opponent: String = ""

    //过期时间
    var expireTime: Long = 0L
}
