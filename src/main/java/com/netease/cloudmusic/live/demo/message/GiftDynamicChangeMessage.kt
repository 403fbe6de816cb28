/*
 * Holds gift-driven room updates; every field stays zero or an empty list until it is filled from
 * outside.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage

class GiftDynamicChangeMessage : BaseChatMessage(11212) {

    //房间号
    var liveRoomNo = 0L
    var firePowerValue = 0L
    //服务器时间
    var serverTime: Long = 0
    //魅力值变更
    var posCharmChangeInfo = emptyList<PosCharmChangeInfo>()
}
