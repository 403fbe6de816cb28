/*
 * JSON model for a user's avatar URL, gender and id, all nullable but defaulting to non-null
 * values.
 */
package com.netease.cloudmusic.live.demo.mic.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    var avatarImgUrl: String? = "",
    var gender: Int? = 0,
    var userId: Long? = 0
) : KAbsModel()
