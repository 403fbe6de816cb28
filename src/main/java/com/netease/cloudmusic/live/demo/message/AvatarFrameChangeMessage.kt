package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage

/**
 * The user on a mic position put on (actionType 1) or took off (any other) an avatar frame; user
 * carries the frame and dress-up now worn. Not shown in the chat.
 */
class AvatarFrameChangeMessage : BaseChatMessage(11236) {
    var liveRoomNo: Long = 0

    var position: Int = 0

    var actionType: Int = 0
}
