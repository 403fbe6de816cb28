package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkGroundFightMeta

/**
 * The PK fight score of the opposing room changed.
 */
class PkFightOtherRoomMessage : BaseChatMessage(118002) {
    var pkFightInfo: PkGroundFightMeta? = null
}
