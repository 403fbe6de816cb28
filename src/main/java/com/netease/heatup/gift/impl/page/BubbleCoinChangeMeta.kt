/*
 * Holds the bubble-coin tips record parsed by Moshi, with defaults of 30 for showIntervalMinutes
 * and 3 for dailyLimit when the fields are absent.
 */
package com.netease.heatup.gift.impl.page

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BubbleCoinChangeMeta(
    var gender: Int = 0,
    var show: Boolean = false,
    var exchangeCoinsAmount: Double? = null,
    var showIntervalMinutes: Int = 30,
    var dailyLimit: Int = 3,
    var userCoinsAmount: Double? = null
) : KAbsModel()
