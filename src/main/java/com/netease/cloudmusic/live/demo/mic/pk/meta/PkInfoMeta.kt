/*
 * Holds one PK session's state as a Moshi model: the two rooms, a status code, a countdown end
 * time, a server time, the winning room id and a result code. The status and result fields are
 * plain Ints that are compared against the constants in the companion object. Every field is
 * nullable but defaults to 0 or null when it is not supplied.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

/**
 * With codegen enabled, Moshi looks up the class named PkInfoMetaJsonAdapter for this type.
 */
@JsonClass(generateAdapter = true)
data class PkInfoMeta(
    var pkId: Long? = 0,
    var myRoom: RoomInfo? = null,
    var targetRoom: RoomInfo? = null,
    var status: Int? = 0,
    var endTimestamp: Long? = 0, //倒计时结束时间戳
    var winner: Long? = 0, // 胜利方 （房间Id）
    var result: Int? = 0, // PK 结果 狗带、非狗带
    var serverTimestamp: Long? = 0, //服务端时间戳
    var subStatus: Int? = 0
) : KAbsModel() {
    companion object {
        /**
         * Candidate values for the result field.
         */
        const val RESULT_UNKNOWN = 0
        const val RESULT_NON_DOG_FALL = 1
        const val RESULT_DOG_FALL = 2
        /**
         * Candidate values for the status field; the numbers leave gaps, so they are not a
         * contiguous range.
         */
        const val PK_STATE_UNKNOWN = -1
        const val PK_STATE_INIT = 0
        const val PK_STATE_PAIRING = 1
        const val PK_STATE_SHOW_INVITE = 2
        const val PK_STATE_TIME_OUT = 3
        const val PK_STATE_REFUSE_AGAIN = 4
        const val PK_STATE_INVITE_AGAIN = 5

        //匹配成功, loading动画
        const val PK_STATE_MATCH_SHOW_LOADING = 6

        //匹配成功, 房间内PK之前的初始化
        const val PK_STATE_MATCH_ROOM_INIT = 10

        const val PK_STATE_GAMING = 11
        const val PK_STATE_END = 12
        const val PK_STATE_SETTLED = 13
        const val PK_STATE_FINISHED = 14

        //用于界面显示再次邀请
        const val PK_STATE_SECOND_INVITE = 55

        //观众气泡
        const val PK_STATE_VIEWER_BUBBLE = 111
    }
}
