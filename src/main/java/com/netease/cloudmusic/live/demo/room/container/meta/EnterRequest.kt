/*
 * Builds the request for entering one room. create merges the shared entry context from an
 * EnterLive with the room number and pull URL of a single RoomItem, and the caller supplies
 * isForward. Equality and hashing look only at liveRoomNo, so two requests for the same room count
 * as duplicates in sets and maps even when their other fields differ. The request keeps two times:
 * timestamp is taken when the request is built, while milestone is copied from the EnterLive.
 */
package com.netease.cloudmusic.live.demo.room.container.meta

import android.os.SystemClock
import android.text.TextUtils
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail

class EnterRequest {

    var isAutoJoinMic = false
    var bizType = 0
    var cachedDetail: RoomDetail? = null

    var followUserIds: List<String>? = null

    var giftId = 0L
    var liveRoomNo = 0L
    /**
     * Stays 0 unless create copies the EnterLive's entry time.
     */
    var milestone = 0L
    var startLiveInfo: StartLiveInfo? = null
    var isFirstIn = true
    var source: String = ""
    var sourceId: String = ""
    var alg: String = ""
    private var ops: String = ""
    var startMspm: String = ""
    var endMspm: String = ""
    var operation: String = ""

    /**
     * Read from the clock when the request object is built, so it is always later than or equal to
     * a milestone copied from the EnterLive.
     */
    val timestamp = SystemClock.elapsedRealtime()

    var url: String = ""
    var followUserId: String = ""
    var rcmdType: String = ""

    // 默认是true
    var isForward = true

    var recommend: String = ""
    var mode: String = ""

    var sourceUserId: String = ""
    var token: String = ""
    var enterType =
        EnterLive.EnterType.Normal

    //游戏场景标记key
    var gameSceneKey: String = ""

    //目标用户id
    var targetUserId: String = ""

    /**
     * Compares liveRoomNo only, so every other field is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is EnterRequest) {
            return false
        }
        return other.liveRoomNo == liveRoomNo
    }

    /**
     * Built from the same single field as equals, so requests that are equal also hash alike.
     */
    override fun hashCode(): Int {
        return liveRoomNo.hashCode()
    }

    /**
     * Turns empty text, or the word null in any letter case, into "undefined"; for example "NULL"
     * gives "undefined" and "abc" stays "abc".
     */
    fun getOps(): String {
        return if (TextUtils.isEmpty(ops) || "null".equals(ops, ignoreCase = true)) "undefined" else ops
    }

    companion object {
        const val TYPE_NORMAL = 0 //正常操作
        const val TYPE_PRIVACY = 1 //隐私弹层操作

        /**
         * 根据EnterLive和RoomItem，构造请求体
         */
        fun create(enterLive: EnterLive, room: RoomItem, isForward: Boolean): EnterRequest {
            val request = EnterRequest()
            request.liveRoomNo = room.liveRoomNo
            request.source = enterLive.source
            request.sourceId = enterLive.sourceId
            request.alg = enterLive.alg
            request.startMspm = enterLive.startMspm
            request.endMspm = enterLive.endMspm
            request.giftId = enterLive.giftId
            // Falls back to an empty string when the room carries no LiveUrl.
            request.url = room.liveUrl?.httpPullUrl ?: ""
            request.cachedDetail = enterLive.cachedDetail
            request.startLiveInfo = enterLive.startLiveInfo
            request.followUserId = enterLive.followUserId
            request.followUserIds = enterLive.followUserIds
            request.rcmdType = enterLive.rcmdType
            request.isAutoJoinMic = enterLive.isAutoJoinMic
            // Comes from the caller rather than from enterLive.
            request.isForward = isForward
            request.recommend = enterLive.recommend
            request.mode = enterLive.mode

            request.sourceUserId = enterLive.sourceUserId
            request.token = enterLive.token
            request.enterType = enterLive.enterType
            request.milestone = enterLive.milestone
            request.gameSceneKey = enterLive.gameSceneKey
            request.targetUserId = enterLive.targetUserId
            request.bizType = enterLive.bizType

            return request
        }
    }
}
