package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage

/**
 * Type code 111018: a manager acted on the current user in the room liveRoomNo: opType 1 kicked them out of the
 * room, 2 put them on the room's blacklist.
 */
class ManagerUserMessage : LiveNtfMessage(111018) {
    var opType: Int = 0
}
