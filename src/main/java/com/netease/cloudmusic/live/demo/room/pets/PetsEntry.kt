/*
 * Plain data for one pet entry: a user name, a pet icon and a status text, each nullable.
 */
package com.netease.cloudmusic.live.demo.room.pets

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PetsEntry(
    val userName: String?,
    val petIcon: String?,
    val statusText: String?
) : KAbsModel()
