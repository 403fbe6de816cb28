/*
 * Holds one slot-reward win as a chat message of type 26669: who won, when, how many coins of
 * which type, and the game and avatar details used to show it.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage

class ObtainRewardSlotInfoMessage: BaseChatMessage(26669) {
    /**
     * 赢钱用户id
     */
    var userId: Long = 0
    /**
     * 赢钱时间
     */
    var winningTime: Long = 0
    /**
     * 金币数量
     */
    var winningCoins: Int = 0
    /**
     * 金币类型码值
     */
    var winningCoinType: String = ""
    /**
     * 游戏标题
     */
    var gameName: String = ""
    /**
     * 游戏背景图
     */
    var gameShortBackgroundUrl: String = ""
    /**
     * 金币类型图标
     */
    var winningCoinIcon: String = ""

    var avatarImgUrl: String = ""

    var nickname: String = ""

    /**
     * Joins count and type with spaces, so 50 coins of type "gold" gives "win 50 gold".
     */
    fun getDesc() = "win $winningCoins $winningCoinType"
}
