/*
 * Holds the cp flag and an optional gift, read and written by a generated Moshi adapter.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.common.framework.KAbsModel
import com.netease.play.gift.meta.Gift
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CpInfo(
    var cp: Boolean,
    var gift: Gift? = null
) : KAbsModel()
