/*
 * Holds a user's room as parsed by a Moshi-generated adapter. Every field is nullable with a null
 * default, so keys missing from the JSON parse without error. The JSON key "num" maps to
 * numOfPeople.
 */
package com.netease.bae.profile.person.vm

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyRoom(
    var userId: String? = null,
    var liveRoomNo: Long? = null,
    var specialLiveRoomNo: Long? = null,
    var chatRoomId: Long? = null,
    var rtcRoomNo: String? = null,
    var roomType: Int?= null,//房间类型 10：基础房，20：特殊房
    var modeType: Int?= null,
    var lockType: Int?= null,
    var onPosType: Int?= null,
    var status: Int?= null,
    var themeId: Long? = null,
    var theme: String? = null,
    var slogan: String? = null,
    @Json(name = "num") var numOfPeople: Long? = null,
    var peopleNumber: Long? = null,
    var notice: String? = null,
    var icon: String? = null,
    var createTime: Long? = null
) : INoProguard {

    /**
     * Only lockType 2 counts as locked; null or any other value gives false.
     */
    fun isLockedRoom(): Boolean {
        return lockType == 2
    }

    /**
     * These values match the 10 and 20 listed beside roomType.
     */
    companion object {
        const val ROOM_TYPE_BASE: Int = 10
        const val ROOM_TYPE_SPECIAL: Int = 20
    }
}
