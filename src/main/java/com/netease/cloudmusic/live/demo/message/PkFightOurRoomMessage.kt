package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkGroundFightMeta

/**
 * The PK fight score of this room changed.
 */
class PkFightOurRoomMessage : BaseChatMessage(118001) {
    var pkFightInfo: PkGroundFightMeta? = null
}
