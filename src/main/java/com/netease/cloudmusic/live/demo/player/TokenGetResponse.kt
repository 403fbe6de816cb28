/*
 * Holds a token reply parsed by a generated Moshi adapter; every field has a default, so a field
 * missing from the JSON becomes empty or zero.
 */
package com.netease.cloudmusic.live.demo.player

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class TokenGetResponse(
        val token: String = "",
        val rtcRoomNo: String = "",
        val tokenExpire: Long = 0,
        val userNo:String = "",
        val pos:kotlin.Int = 0,
):KAbsModel()
