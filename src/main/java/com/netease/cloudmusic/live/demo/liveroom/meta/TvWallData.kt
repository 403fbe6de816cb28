/*
 * Carries a list of TvWall messages, read from the JSON key messageList, with a timestamp and a
 * mutable type outside the constructor; the companion names the Int values 0 and 1.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TvWallData(
    @Json(name = "messageList")
    var tvwalls: List<TvWall>? = ArrayList(),
    var timestamp: Long = 0,) : LiveRoomMeta, Serializable, INoProguard {
    companion object {
        const val TvWall: Int = 0
        const val Notice: Int = 1
    }

    var type: Int = 0
}
