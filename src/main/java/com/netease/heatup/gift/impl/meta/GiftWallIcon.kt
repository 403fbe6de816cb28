/*
 * Gift wall icon with its image url and a light flag.
 */
package com.netease.heatup.gift.impl.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftWallIcon(
    val url: String,
    val light: Boolean
): INoProguard
