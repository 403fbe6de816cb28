/*
 * Moshi-serialized response body holding one nullable notice string, empty by default.
 */
package com.netease.cloudmusic.live.demo.room.roomBillboard

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notice(
    val notice: String? = ""
) : INoProguard
