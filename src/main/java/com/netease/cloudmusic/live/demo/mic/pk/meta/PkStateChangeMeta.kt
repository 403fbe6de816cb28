/*
 * Holds the fields of a state-change message, read and written by a generated Moshi adapter;
 * bubbleShowDuration is the only non-nullable field, defaulting to 10000.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PkStateChangeMeta(
    val roomNo: Long? = 0,
    val userId: Long? = 0,
    val state: Int? = 0,
    val serverTime: Long? = 0,
    val targetRoomName: String? = "",
    val targetRoomNo: Long? = 0,
    val preFinishFlag: Boolean? = null,
    var bubbleShowDuration: Long = 10000,
) : KAbsModel()
