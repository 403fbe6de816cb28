/*
 * Holds a static and a dynamic image string, both defaulting to empty and both nullable.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PkArmyImgDto(
    val staticImg: String? = "",
    val dynamicImg: String? = ""
) : KAbsModel()
