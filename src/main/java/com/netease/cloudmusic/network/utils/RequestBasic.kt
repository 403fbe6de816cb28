/*
 * Holds a request's method, protocol and content length, all as required non-null strings.
 */
package com.netease.cloudmusic.network.utils

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestBasic(
    val requestMethod: String,
    val protocol: String,
    val contentLength: String,
) : INoProguard
