/*
 * Notification message of type 3014 with a level, timestamp, link and avatar, all nullable.
 */
package com.netease.bae.message.impl.message.p2p

class UserLevelUpMsg : BaseP2pMessage(3014) {

    var timestamp: Long? = 0
    var level: Int? = 0
    var url: String? = ""
    var avatarImg: String? = ""
}
