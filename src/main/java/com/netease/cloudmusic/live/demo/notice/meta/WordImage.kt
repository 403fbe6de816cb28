/*
 * Holds an image URL, size and rounded flag; the defaults stay when a generated Moshi adapter
 * finds the matching name absent.
 */
package com.netease.cloudmusic.live.demo.notice.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WordImage : INoProguard {
    var url: String = ""
    var height: Float = 0F
    var width: Float = 0F
    var rounded: Boolean = false
}
