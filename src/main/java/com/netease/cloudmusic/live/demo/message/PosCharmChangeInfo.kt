/*
 * Immutable record of a seat's charm change: the receiving user, the change, the summed value and
 * the seat position; Moshi generates its adapter.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PosCharmChangeInfo(
    val incomeUserId: String,
    val posChangeCharmValue: Long,
    val posSumCharmValue: Long,
    val position: Int
) : KAbsModel()
