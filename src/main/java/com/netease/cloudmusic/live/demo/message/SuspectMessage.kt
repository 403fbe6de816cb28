/*
 * Open base chat message that adds a user id; each subclass supplies its own subtype.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage

open class SuspectMessage(subType: Int) : BaseChatMessage(subType) {
    /**
     * 涉嫌用户的id.
     */
    var userId: String = ""
}
