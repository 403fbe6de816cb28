/*
 * Immutable pair of a target user id and a string key.
 */
package com.netease.bae.message.impl.detail.mask.meta

import androidx.annotation.Keep

@Keep
data class EndInfo(
    val targetUserId: Long,
    val key: String
)
