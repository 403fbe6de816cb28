/*
 * Holds one live room's numbers, chat and RTC room ids, slogan, icon and type codes; only
 * liveRoomNo is required to construct it, and RoomInfoJsonAdapter sets the other mutable fields
 * afterwards.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RoomInfo(val liveRoomNo: Long) : Serializable, INoProguard {

    companion object {
        const val NORMAL_TYPE = 2
        const val FREE_TYPE = 1

        const val BASE = 10
        /**
         * SPECIAL works out to 20 and PRIVACY to 30, both multiples of BASE.
         */
        const val SPECIAL = BASE * 2
        const val PRIVACY = SPECIAL + BASE
    }

    var id: Long = 0
    var modeType: Int = 0
    var specialLiveRoomNo: Long = 0
    var chatRoomId = ""
    var rtcRoomNo = ""
    var slogan = ""
    var icon: String = ""
    val createUserId:String=""

    var roomType: Int = SPECIAL
    var onPosType: Int = NORMAL_TYPE
    var status: Int = 1
    var lockType: Int = 1

    val isFreeType:Boolean
        get() = onPosType==FREE_TYPE
}
