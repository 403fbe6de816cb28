/*
 * Moshi model with a nullable url and a count, both falling back to defaults when absent.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftWallListInfoDto(
    val url: String? = null,
    val count: Long = 0
) : KAbsModel()
