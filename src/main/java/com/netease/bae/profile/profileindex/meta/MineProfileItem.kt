/*
 * Describes one profile row with optional type, title, icon and gradient color resources.
 */
package com.netease.bae.profile.profileindex.meta

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.netease.cloudmusic.INoProguard

data class MineProfileItem(
    val type: MineProfileItemType?,
    val title: String?,
    @DrawableRes val icon: Int?,
    @ColorRes var startColor: Int? = null,
    @ColorRes var endColor: Int? = null
) : INoProguard {

    /**
     * These text fields start empty rather than null.
     */
    var content: String = ""
    var dailyEarn:String = ""
    var vipCoin:String = ""
    var taxDiscount:String = ""
}
