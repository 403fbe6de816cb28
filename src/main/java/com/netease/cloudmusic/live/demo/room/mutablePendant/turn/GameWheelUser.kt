/*
 * Holds a user's id, nickname and avatar image URL, converted to and from JSON by a generated
 * Moshi adapter.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.turn

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameWheelUser(
    val userId: Long,
    val nickname: String,
    val avatarImgUrl: String
): KAbsModel()
