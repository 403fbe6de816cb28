package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage

/**
 * The CP pairing shown on the mic positions changed.
 */
class MicPositionCpInfoChangeMessage : BaseChatMessage(117001) {
    var cpInfoChangeMessageMeta: CpInfoChangeMessageMeta? = null
}
