/*
 * Groups a response code with optional business-error and anti-spam details; the anti-spam part
 * travels under the JSON key "as".
 */
package com.netease.live.im.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CallbackExtension(
    val responseCode: Int? = null,
    val bizExt: BizExt? = null,
    @Json(name = "as")
    val antiSpam: AntiSpam? = null
) : INoProguard, Serializable
