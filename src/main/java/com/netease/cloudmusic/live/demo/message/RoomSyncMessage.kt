package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage

/**
 * The room's fire power changed.
 */
class RoomSyncMessage : BaseChatMessage(91000) {
    var firePowerValue: Long = 0
}
