/*
 * Moshi model for a skill-level benefit with optional image and jump URLs; skillType is a string
 * kind, and the companion holds known kind values.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

/**
 * Only skillLevel and skillType are non-null without defaults, so the generated adapter fails on
 * JSON missing either.
 */
@JsonClass(generateAdapter = true)
data class BenefitInfo(
    val skillLevel: Int,
    val backgroundDynamicImageUrl: String?,
    val staticImageUrl: String?,
    val dynamicImageUrl: String?,
    val jumpUrl: String?,
    val skillType: String
) : KAbsModel() {

    companion object{

        //图标
        const val Profile_Card_Type = "image"

        //进场特效
        const val Enter_Room_Type = "roomEnter"

        //麦上麦下特效
        const val Mic_Ground_Type = "posGuard"

        //麦上动态
        const val ON_POS_DYNAMIC = "onPos"
    }

}
