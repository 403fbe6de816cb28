/*
 * Holds a show flag, a family id and an identity value, which FamilyNotifyCacheJsonAdapter reads
 * and writes.
 */
package com.netease.cloudmusic.live.demo.chat.im

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FamilyNotifyCache(
    val show: Boolean,
    val familyId: Long,
    val identity: Int
) : KAbsModel()
