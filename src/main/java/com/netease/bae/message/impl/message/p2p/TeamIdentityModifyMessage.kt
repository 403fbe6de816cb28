/*
 * Notification message of type 6099 changing a user's group identity, whose timestamp defaults to
 * creation time.
 */
package com.netease.bae.message.impl.message.p2p

class TeamIdentityModifyMessage : BaseP2pMessage(6099) {
    var identity: Int = 0

    var userId: String = ""

    //帮会id
    var groupId: String = ""

    //发送message 的时间戳
    var timestamp: Long = System.currentTimeMillis()
}
