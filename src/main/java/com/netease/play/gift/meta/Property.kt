/*
 * Mutable serializable count and version, with an optional promotion attached.
 */
package com.netease.play.gift.meta

import com.netease.cloudmusic.INoProguard

import java.io.Serializable

data class Property(
    var num: Int = 0,
    var version: Int = 0,
    var promotionVO: PromotionVO? = null
) : INoProguard, Serializable {
    /**
     * Declared in the body, so expiredTime is excluded from equals, hashCode and copy.
     */
    var expiredTime: Long = 0L
}
