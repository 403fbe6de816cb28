/*
 * Base for notification messages that pass their type code up and carry an optional user.
 */
package com.netease.bae.message.impl.message.p2p

import com.netease.bae.user.i.meta.UserBase
import com.netease.live.im.message.NtfMessage

abstract class BaseP2pMessage(msgType: Int) :
    NtfMessage(msgType) {

    var user: UserBase? = null
}
