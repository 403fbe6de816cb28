/*
 * Moshi model of four strings, each empty by default when its key is absent.
 */
package com.netease.cloudmusic.live.ilanguage

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LanguageItem(
    val android: String = "",
    val server: String = "",
    val front: String = "",
    val name: String = ""
) : INoProguard
