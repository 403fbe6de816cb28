/*
 * Holds two nullable user config flags, defaulting to 0 and false, with a Moshi adapter generated
 * for them.
 */
package com.netease.bae.user.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserConfigMeta(
    var isGuardShow: Int? = 0,
    var isVagueShow: Boolean? = false,
) : KAbsModel()
