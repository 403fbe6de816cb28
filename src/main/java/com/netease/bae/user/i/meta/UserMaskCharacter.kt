/*
 * Holds one user mask character exchanged as JSON through Moshi; only gender is non-null and
 * required when read.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserMaskCharacter(
    val code: String?,
    val gender: Int,
    val nickname: String?,
    val avatarImgUrl: String?,
    val desc: String?,
    val tags: List<String>?
) : KAbsModel()
