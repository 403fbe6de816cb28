/*
 * Holds a duration read from JSON, where only duration and durationUnit may be absent.
 */
package com.netease.cloudmusic.live.demo.family.meta

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DurationDTO(
    val duration: Int? = null,
    val durationUnit: Int? = null,
    val valid: Boolean,
    val durationInSeconds: Int,
)
