package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkStateChangeMeta

/**
 * The state of a room's PK changed; pkState names the room it belongs to.
 */
class PkStateRoomMessage : BaseChatMessage(118007) {
    var pkState: PkStateChangeMeta? = null
}
