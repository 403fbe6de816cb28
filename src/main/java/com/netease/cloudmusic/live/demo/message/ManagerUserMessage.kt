package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage

/**
 * A manager acted on the current user: opType 1 kicked them out of the room, 2 put them on the
 * room's blacklist.
 */
class ManagerUserMessage(type: Int) : BaseChatMessage(type) {
    var opType: Int = 0
}
