/*
 * Holds one quick-reach entry from the server, parsed by a Moshi-generated adapter, along with
 * nested family, notification, prize and room data. retKey says which kind of entry it is, and
 * type() turns that key into one of the display types in the companion object.
 */
package com.netease.cloudmusic.live.demo.family.meta

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FamilyQuickReach(
    val hitId: Long? = null,
    val targetId: Long,
    val targetType: Int,
    val tagName: String? = null,
    val name: String? = null,
    val title: String? = null,
    val description: String? = null,
    val icon: String? = null,
    var familyDetail: FamilyItem? = null,
    var familyDetails: List<FamilyItem>? = null,
    var familyNotifyUnreadDto: FamilyNotify? = null,
    val retKey: String? = null,
    val rewardBoxPrizeList: List<PrizeInfo>? = null,
    val position: Int,
    val bonusCode: String? = null,
    val friendPlayingRooms: List<FriendPlayingRoomDto>? = null,
    val scene: Int? = null,
    val rcmdRoom: PartyRoom? = null,
) {
    companion object {
        const val Type_Family_Dialog = 1 //家族弹窗
        const val Type_Family_Bubble = 2 //家族气泡
        const val Type_Bubble_Party_Rewards = 3 // 开黑发奖
        const val Type_Bubble_Party_Room = 4 // 开黑大厅
        const val Type_UnKnow = -1

        const val Family_Notify = "familyNotify"                 //家族通知
        const val Current_Family = "targetFamily"
        const val Current_Friend_Family = "targetFriendFamily"   //关注好友的家族
        const val Algo_Family = "algoRcmdFamily"                 //算法推荐的家族
        const val Hottest_Room_With_Bonus_PoPo = "hottestRoomWithBonusPoPo" //最热房间并且有奖励(气泡)
        const val Newer_Family_Recommend = "hottestRoomWithBonus" // 新人家族推荐、最热房间并且有奖励
        const val Friend_Playing_RoomA = "friendPlayingRoomA" // 好友正在玩的房间 A
        const val Friend_Playing_RoomB = "friendPlayingRoomB" // 好友正在玩的房间 B
        const val Game_Quick_Bubble = "gameLobbyQuickBubbleRoom" // 游戏大厅开黑泡泡

        const val Bubble_Time = 12
    }

    /**
     * Maps retKey to a display type by exact string match: four keys give Type_Family_Dialog and
     * four give Type_Family_Bubble. A null retKey or any key not listed, such as
     * Game_Quick_Bubble, returns Type_UnKnow.
     */
    fun type(): Int {
        return when (retKey) {
            Newer_Family_Recommend -> Type_Family_Dialog
            Hottest_Room_With_Bonus_PoPo -> Type_Family_Bubble
            Current_Family -> Type_Family_Dialog
            Family_Notify -> Type_Family_Bubble
            Algo_Family -> Type_Family_Dialog
            Current_Friend_Family -> Type_Family_Dialog
            Friend_Playing_RoomA -> Type_Family_Bubble
            Friend_Playing_RoomB -> Type_Family_Bubble
            else -> Type_UnKnow
        }
    }
}
