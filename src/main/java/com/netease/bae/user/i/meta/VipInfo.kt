/*
 * Holds a VIP expiry time and tag; isVip is true only when the tag equals VipType.Vip's tag.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipInfo(
        val expireTime: Long = 0L,
        val vipTag: String = VipType.Normal.tag
) : KAbsModel() {

    fun isVip(): Boolean {
        return vipTag == VipType.Vip.tag
    }
}
