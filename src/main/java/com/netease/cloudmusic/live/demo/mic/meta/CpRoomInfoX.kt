/*
 * Carries room level, score, unlock state and user details for a user and a target user as one
 * mutable, JSON-mapped model.
 */
package com.netease.cloudmusic.live.demo.mic.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter. Every property is nullable and has a default, so a key
 * absent from the JSON keeps its default, such as 0 or "". An explicit JSON null still sets the
 * property to null, so callers must handle null.
 */
@JsonClass(generateAdapter = true)
data class CpRoomInfoX(
    var enable: Boolean? = false,
    var relationName: String? = "",
    var roomLevelResource: String? = "",
    var relationLevelResource: String? = "",
    var roomIcon: String? = "",
    var roomId: Long? = 0L,
    var roomLevel: Int? = 0,
    var roomLevelName: String? = "",
    var roomSecondLevel: Int? = 0,
    var score: Long? = 0L,
    var targetUnlock: Boolean? = false,
    var targetUserCpCount: Long? = 0L,
    var targetUserCpRoomList: List<UserInfo>? = null,
    var targetUserHighestCpRoomIcon: String? = "",
    var targetUserHighestCpRoomLevel: Int? = 0,
    var targetUserHighestCpRoomLevelName: String? = "",
    var targetUserHighestCpRoomSecondLevel: Int? = 0,
    var targetUserInfo: UserInfo? = null,
    var unlock: Boolean? = false,
    var userInfo: UserInfo? = null
) : KAbsModel()
