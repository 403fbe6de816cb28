/*
 * Holds what a user is entering with: the swipeable room list, the chosen index into it, and the
 * entry context such as source, recommendation data, start-live info and entry type.
 * EnterRequest.create reads these fields and copies them into one request per room, taking the
 * room number and stream URL from the RoomItem instead.
 */
package com.netease.cloudmusic.live.demo.room.container.meta

import android.os.SystemClock
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail
import java.io.Serializable

class EnterLive(val infos: List<RoomItem>, val pos: Int) : Serializable {

    enum class EnterType(val value: Int) {
        Normal(0),
        MiniReturn(1),
        PageSwitch(2)
    }

    var isAutoJoinMic = false
    var bizType = 0

    val isCheck = false
    var cachedDetail: RoomDetail? = null

    var followUserIds: List<String>? = null

    val giftId = 0L

    //是否主播重开
    var isStart = false

    //是否加载更多进场
    val isLoadMore = false

    //任务引导
    var isNeedTaskGuide = false

    var isOpenGameLobby = false

    var isShowFamilyTeam = false

    //开播信息
    var startLiveInfo: StartLiveInfo? = null

    var liveType: Int = 10


    var source: String = ""
    val sourceId: String = ""
    val alg: String = ""

    // string类型的
    val startMspm: String = ""
    val endMspm: String = ""

    val userId: String = ""
    var followUserId: String = ""

    var rcmdType: String = ""
    var recommend: String = ""
    val mode: String = ""

    var sourceUserId: String = ""
    var token: String = ""

    var enterType: EnterType = EnterType.Normal

    //进入直播间时的时间戳，非播放时间
    val milestone: Long = SystemClock.elapsedRealtime()

    //游戏场景标记key
    var gameSceneKey: String = ""

    //目标用户id
    var targetUserId: String = ""

    /**
     * Returns the number of the room at pos only when pos lies in 0 until size, otherwise 0L; for
     * example pos 3 with two rooms, or any pos with an empty list, gives 0.
     */
    fun getCurrentLiveRoomNo() = infos.let {
        if (pos in 0 until it.size) it[pos].liveRoomNo else 0L
    }

    fun hasStartLiveInfo() = startLiveInfo != null


    companion object {
        /**
         * Passes both arguments straight to the constructor without checking pos, so an
         * out-of-range index shows up only as 0 from getCurrentLiveRoomNo.
         */
        fun create(list: List<RoomItem>, pos: Int): EnterLive {
            return EnterLive(list, pos)
        }
    }
}
