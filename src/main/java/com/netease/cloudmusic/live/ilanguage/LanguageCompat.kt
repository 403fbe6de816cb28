/*
 * Moshi model with two string fields, both empty when their key is absent.
 */
package com.netease.cloudmusic.live.ilanguage

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LanguageCompat : INoProguard {
    var android: String = ""
    var lang: String = ""
}
