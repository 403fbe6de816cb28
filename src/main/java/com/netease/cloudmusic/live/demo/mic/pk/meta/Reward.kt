/*
 * Moshi-serializable model with three nullable fields that default to zero; a generated adapter
 * handles its JSON.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Reward(
    var num: Int? = 0,
    var prizeId: Long? = 0L,
    var prizeImg: Long? = 0L
) : KAbsModel()
