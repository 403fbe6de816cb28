/*
 * A serializable user profile model whose identity rests on userId alone: equals, hashCode and
 * toString read only that field. Two instances with the same userId but different profile details
 * therefore compare equal and collapse into one entry in sets and map keys.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo constructor(var userId: String = "") : KAbsModel() {
    companion object {
        const val serialVersionUID = 528847523790613621L
    }

    var showNo = false
    var initRegion: String? = null
    var userNo = 0
    var luckyUserNo = 0
    var middleEastCountry = false
    var vipInfo: VipInfo? = null

    // 个人信息
    /**
     * 语音介绍
     */
    var audioIntro: AudioIntro? = null

    //工作
    var job: String = ""

    //学历
    var education: String = ""

    //收入
    var income: String = ""

    // 体重
    var weight = 0

    // 身高
    var height = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfo) return false

        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }

    override fun toString(): String {
        return "UserInfo(userId=$userId)"
    }

    /**
     * False when initRegion is null or holds any other code.
     */
    fun indonesia() = initRegion == "ID"

    /**
     * A missing vipInfo counts as not VIP.
     */
    fun isVip() = vipInfo?.isVip() ?: false
}
