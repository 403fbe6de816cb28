/*
 * One play center entry with picture, link and name, plus optional weight, player count and update
 * time. viewType and squareBiType sit outside the constructor, so data-class equals, hashCode and
 * copy ignore them. areItemsTheSame matches on id alone, while areContentsTheSame compares every
 * constructor field plus viewType but not squareBiType. The companion holds the view type, entry
 * type and square status constants, along with a fixed id.
 */
package com.netease.cloudmusic.live.demo.playcenter

import androidx.annotation.Keep
import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

/**
 * 玩法中心
 */
@Keep
@JsonClass(generateAdapter = true)
data class GameCenterShowDto(
    val id: Long,
    val pictureUrl: String,
    val jumpLink: String,
    val name: String,
    val weight: Int?,
    val playerCount: Int?,
    val updateTime: Long?
) : KAbsModel() {

    /**
     * Defaults to a plain item; View_Type_More and View_TYPE_GAME_SWITCH are the other shown
     * values.
     */
    var viewType: Int = View_Type_Item

    var squareBiType: Int = Type_Square_Bi_Other

    /**
     * For example, two entries with id 7 whose names differ count as the same item with changed
     * contents.
     */
    override fun areContentsTheSame(compareTo: Any): Boolean {
        if (compareTo is GameCenterShowDto &&
            compareTo.id == id &&
            compareTo.pictureUrl == pictureUrl &&
            compareTo.jumpLink == jumpLink &&
            compareTo.name == name &&
            compareTo.weight == weight &&
            compareTo.playerCount == playerCount &&
            compareTo.updateTime == updateTime &&
            compareTo.viewType == viewType
        ) {
            return true
        }
        return false
    }

    override fun areItemsTheSame(o: Any): Boolean {
        return o is GameCenterShowDto && o.id ==id
    }

    companion object {
        const val View_Type_Item = 1
        const val View_Type_More = 2

        //游戏和房间切换
        const val View_TYPE_GAME_SWITCH = 3

        //玩法中心
        const val Type_Play_Center = 1

        //气泡挂件1
        const val Type_Pendant_1 = 2

        //气泡挂件2
        const val Type_Pendant_2 = 3

        const val Type_Game_Source = 4

        const val Type_Square_Bi_Other = 12

        const val Type_Square_Bi_Receive = 11

        const val Type_Square_Bi_Already_Receive = 13


        //游戏开关 固定 id
        const val GAME_ITEM_ID_GAME_SWITCH = -1L
    }
}
