package com.netease.cloudmusic.live.demo.chat.message

import com.netease.cloudmusic.live.demo.room.mutablePendant.turn.GameWheelUser

/**
 * The room's wheel game changed and is to be fetched again; status 0 means operateUserDto closed
 * it.
 */
class TurnGameRefreshMessage : BaseChatMessage(115006) {
    var status: Int = 0

    var operateUserDto: GameWheelUser? = null
}
