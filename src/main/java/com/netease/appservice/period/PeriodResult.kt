/*
 * One scene entry of the region reply; needFilter 1 on the "ad" scene turns period mode on.
 */
package com.netease.appservice.period

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeriodResult(
    var scene: String = "",
    var needFilter: Int = 0
) : INoProguard
