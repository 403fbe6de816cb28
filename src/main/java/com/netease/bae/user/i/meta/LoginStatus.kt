/*
 * Online flag plus last online and offline times, all required, mapped to JSON by Moshi's
 * generated adapter.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginStatus(
    val online: Boolean,
    val lastOnlineTime: Long,
    val lastOfflineTime: Long
) : KAbsModel()
