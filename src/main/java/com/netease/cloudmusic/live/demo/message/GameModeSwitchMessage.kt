package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage

/**
 * The room's game lobby was switched on or off at changeTime; a later changeTime wins.
 */
class GameModeSwitchMessage : BaseChatMessage(26668) {
    var gameLobby: Boolean = false

    var changeTime: Long = 0
}
