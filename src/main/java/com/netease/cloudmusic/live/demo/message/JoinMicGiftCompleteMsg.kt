/*
 * Holds a mic-join gift completion notice built on LiveNtfMessage with code 116006, carrying the
 * gift icon, id and popup text.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage

class JoinMicGiftCompleteMsg : LiveNtfMessage(116006) {

    /**
     * 图标
     */
    var giftIcon: String = ""

    /**
     * 礼物id
     */
    var giftId: Long = 0

    /**
     * 提示语
     */
    var popupText: String = ""
}
