/*
 * Holds a manager-on response; defaults of -1, empty strings and 0 apply whenever its generated
 * adapter finds a key missing.
 */
package com.netease.cloudmusic.live.demo.room.operator.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManagerOnResponse(val pos: Int = -1,
                             val rtcRoomNo: String = "",
                             val token: String = "",
                             val tokenExpire: Long = 0,
                             val userNo: Int = -1) :
        INoProguard
