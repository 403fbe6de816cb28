/*
 * Carries a nullable match flag, a match id defaulting to zero, and an optional imAccId.
 */
package com.netease.bae.message.impl.detail.mask.meta

import androidx.annotation.Keep

@Keep
data class MaskMatchPushAcceptResult(
    /** 是否匹配   */
    val result: Boolean? = false,
    /** 匹配id   */
    val matchId: Long = 0,
    val imAccId: String? = null
)
