/*
 * Notification message of type 5101 naming the sender, with a nullable auto-uncover flag.
 */
package com.netease.bae.message.impl.message.p2p

class UncoverMessage : BaseP2pMessage(5101) {

    var fromUserId: String = ""
    var autoUncover: Boolean? = false
}
