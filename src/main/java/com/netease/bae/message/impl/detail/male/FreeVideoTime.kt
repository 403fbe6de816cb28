/*
 * Data model holding a free video-call amount and whether an expired free call exists.
 */
package com.netease.bae.message.impl.detail.male

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreeVideoTime(
    var freeVideoTime: Int,
    var hasExpireFreeCall: Boolean
) : KAbsModel()
