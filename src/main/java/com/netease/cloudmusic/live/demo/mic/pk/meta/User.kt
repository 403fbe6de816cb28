/*
 * Holds a user's id, base profile and dress-up data, read from JSON through UserJsonAdapter with
 * null or empty defaults.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    var dressUpInfos: DressUpInfos? = null,
    var userBase: UserBase? = null,
    var userId: String? = ""
) : KAbsModel()
