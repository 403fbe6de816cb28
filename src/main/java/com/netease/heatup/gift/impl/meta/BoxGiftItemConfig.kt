/*
 * Box entry holding the box id, its gift ids and the animation url.
 */
package com.netease.heatup.gift.impl.meta

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoxGiftItemConfig(
    val boxId: Long,
    val giftIds: List<Long>,
    val animationUrl: String
)
