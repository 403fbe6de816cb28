/*
 * Holds the token and channel strings of a reply, marked for a Moshi JSON adapter.
 */
package com.netease.bae.message.impl.vchat.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallingInviteResponse(
    val token: String,
    val channel: String
) : KAbsModel()
