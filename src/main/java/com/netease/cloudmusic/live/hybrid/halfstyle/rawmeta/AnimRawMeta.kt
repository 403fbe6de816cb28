/*
 * Raw animation settings read from JSON: an optional start state and a duration, each left null
 * when its key is absent.
 */
package com.netease.cloudmusic.live.hybrid.halfstyle.rawmeta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AnimRawMeta(
    val start: AnimStartRawMeta? = null,
    val duration: Long? = null
) : Serializable, INoProguard
