/*
 * Notification message of type 5102 that carries only the sender's user id.
 */
package com.netease.bae.message.impl.message.p2p

class UncoverUnlockMessage : BaseP2pMessage(5102) {

    var fromUserId: String = ""
}
