/*
 * Profile fields bound by Moshi to JSON keys of the same names; every field is nullable with a
 * null default.
 */
package com.netease.live.login.meta

import com.netease.cloudmusic.common.framework.AbsModel
import com.squareup.moshi.Json

data class PresetProfile(
    @Json(name = "birthday") val birthday: Long?=null,
    @Json(name = "avatarNosKey") val avatarNosKey: String?=null,
    @Json(name = "gender") val gender: Int?=null,
    @Json(name = "avatarUrl") val avatarUrl: String?=null,
    @Json(name = "nickname") val nickname: String?=null,
): AbsModel()
