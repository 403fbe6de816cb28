/*
 * Notification message of type 5107 for a recommended-match push, carrying a user, text, icon,
 * jump link, start and end colors, and source.
 */
package com.netease.bae.message.impl.message.p2p

import com.netease.bae.user.i.meta.UserBase
import com.netease.live.im.message.NtfMessage

class RecmMatchPushMessage : NtfMessage(5107) {

    var userBean: UserBase? = null
    var pushText: String = ""
    var pushIcon: String = ""
    var jumpUrl: String = ""
    var startColor: String = "#ffFFE1EE"
    var endColor: String = "#ffffffff"
    var source: String = ""

    companion object {

        const val PK_INVITE = "pkInvite"

    }
}
