/*
 * Immutable promotion details in which maxCanUseCount is nullable but defaults to 0, not null.
 */
package com.netease.play.gift.meta

import com.netease.cloudmusic.INoProguard

import java.io.Serializable

data class PromotionVO(
    val activityId: Long = 0L,
    val amount: Int = 0,
    val desc: String? = null,
    val maxCanUseCount: Int? = 0
) : INoProguard, Serializable
