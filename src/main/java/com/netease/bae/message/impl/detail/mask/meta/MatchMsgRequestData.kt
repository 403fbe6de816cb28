/*
 * Pairs a required target user id with an optional message text.
 */
package com.netease.bae.message.impl.detail.mask.meta

import androidx.annotation.Keep

@Keep
data class MatchMsgRequestData(
    val targetUserId: String,
    val msg: String = ""

)
