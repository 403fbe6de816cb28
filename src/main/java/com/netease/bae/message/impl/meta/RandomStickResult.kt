/*
 * Moshi-readable outcome of a sticker roll: the rolled number and its picture URL.
 */
package com.netease.bae.message.impl.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RandomStickResult(
    val result: Int,
    val picUrl: String
) : KAbsModel()
