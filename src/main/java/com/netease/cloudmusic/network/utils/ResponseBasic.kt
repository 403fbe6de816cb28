/*
 * Holds a response's code, an optional message and a cost time, and has a Moshi-generated adapter.
 */
package com.netease.cloudmusic.network.utils

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseBasic(
    val code: Int,
    val message: String? = null,
    val costTime: Long = 0
) : INoProguard
