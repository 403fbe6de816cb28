/*
 * Describes one noble level's name, icon and gradient colors, parsed from JSON by a
 * Moshi-generated adapter.
 */
package com.netease.bae.user.i.noble

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NobleResource(
    val level: Int,
    val name: String,
    val icon: String,
    val iconStartColor: String,
    val iconEndColor: String
) : KAbsModel()
