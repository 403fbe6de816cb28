/*
 * Model with two nullable credit fields and two mutable counters that default to zero;
 * MatchHeartbeatJsonAdapter reads and writes it.
 */
package com.netease.bae.message.impl.detail.mask.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchHeartbeat(
    val addCredit: Boolean?,
    val credit: String?,
    var remainTime: Int = 0,
    var remainCount: Int = 0
) : KAbsModel()
