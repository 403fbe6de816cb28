/*
 * Moshi-serializable data class holding three strings, each empty by default.
 */
package com.netease.cloudmusic.live.ilanguage

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LanguageUpdateText(
    val title: String = "",
    val content: String = "",
    val confirm: String = ""
) : KAbsModel()
