/*
 * Holds one room record read from JSON. Every field is nullable and defaults to null, so partial
 * payloads still build. The JSON key "num" fills numOfPeople, and isLockedRoom reads lockType.
 */
package com.netease.bae.message.impl.detail.repo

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
    var roomType: Int? = null,
    var modeType: Int? = null,
    var lockType: Int? = null,
    var onPosType: Int? = null,
    var status: Int? = null,
    var themeId: Long? = null,
    var theme: String? = null,
    var slogan: String? = null,
    @Json(name = "num")
    var numOfPeople: Long? = null,
    var peopleNumber: Long? = null,
    var notice: String? = null,
    /**
     * 房间icon
     */
    var icon: String? = null,
    var createTime: Long? = null,
) : INoProguard {

    /**
     * 是否加锁
     */
    fun isLockedRoom(): Boolean {
        // Only the exact value 2 counts as locked; a null or any other lockType returns false.
        return lockType == 2
    }
}
