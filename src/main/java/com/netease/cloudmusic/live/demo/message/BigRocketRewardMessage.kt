/*
 * Notification message of type 114006 carrying a lucky prize hit count and two string fields.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage

class BigRocketRewardMessage : LiveNtfMessage(114006) {
    var luckyPrizeHitCount = 0
    var idStr = ""
    var viewKey = ""
}
