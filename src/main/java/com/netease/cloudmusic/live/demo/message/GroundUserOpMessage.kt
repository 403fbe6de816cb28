/*
 * Holds a user's mic position operation; action defaults to 1 and sort holds the position.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage

class GroundUserOpMessage : BaseChatMessage(11201) {
    var liveRoomNo: String = ""

    var action: Int = 1

    //位置
    var sort: Int = 0

    //时间
    var serverTime: Long = 0
}
