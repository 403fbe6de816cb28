/*
 * Moshi model that carries the optional link a promotion should open.
 */
package com.netease.cloudmusic.live.demo.deeplink.game

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GamePromoteDto(val jumpLink: String?) : KAbsModel()
