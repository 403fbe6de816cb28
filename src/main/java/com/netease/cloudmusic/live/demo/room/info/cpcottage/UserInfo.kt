/*
 * Holds one user's avatar URL, gender code and id; isFemale, true only for gender 2, is fixed at
 * construction and ignores later gender changes.
 */
package com.netease.cloudmusic.live.demo.room.info.cpcottage

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    var avatarImgUrl: String? = "",
    var gender: Int? = 0,
    var userId: Int? = 0
) :
    KAbsModel() {

    val isFemale: Boolean

    init {
        isFemale = gender != null && gender == 2
    }
}
