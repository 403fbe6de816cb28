/*
 * Moshi model with a union tag, an anchor tag time and optional VIP info.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Identity(
        val unionTag: String = UnionTag.Normal.value,
        val anchorTagTime: Long = 0,
        val vipInfo: VipInfo? = null
) : KAbsModel() {

    /**
     * A null vipInfo counts as not VIP.
     */
    fun isVip() = vipInfo?.isVip() ?: false
}
