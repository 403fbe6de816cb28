/*
 * Groups optional decoration cells, such as the avatar frame, medal and bubble; each is mutable
 * and null when absent.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Outfit(
    var enterBanner: OutfitCell? = null,

    // 头像框
    var avatarFrame: OutfitCell? = null,

    // 勋章
    var medalImageUrl: OutfitCell? = null,

    // 资料卡背景
    var profileCardBG: OutfitCell? = null,

    // 气泡
    var bubble: OutfitCell? = null,

    // 座驾
    var vehicle: OutfitCell? = null,

    ) : KAbsModel()
