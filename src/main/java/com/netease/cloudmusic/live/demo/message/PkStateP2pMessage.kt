package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkStateChangeMeta

/**
 * Notification type 118000, sent to one user: the state of a PK that user's room takes part in
 * changed; pkState names the user and the room.
 */
class PkStateP2pMessage : LiveNtfMessage(118000) {
    var pkState: PkStateChangeMeta? = null
}
