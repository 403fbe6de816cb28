/*
 * Holds the scene entries that PeriodManager searches for the "ad" scene.
 */
package com.netease.appservice.period

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegionEntity(
    val generalList: List<PeriodResult>?
)
