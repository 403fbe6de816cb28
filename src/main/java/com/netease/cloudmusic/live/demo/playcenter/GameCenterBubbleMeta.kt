package com.netease.cloudmusic.live.demo.playcenter

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

/**
 * Bubble with a required icon and text, read and written as JSON by
 * GameCenterBubbleMetaJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class GameCenterBubbleMeta(
    val icon: String,
    val content: String
): KAbsModel() {
}
