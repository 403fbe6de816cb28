/*
 * Describes one dress-up item read through Moshi, with every field optional and defaulting to
 * null, and extraJsonDto holding its DressExtend display settings; the companion lists type codes.
 */
package com.netease.bae.user.dress

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Dressup(
    val id: Long? = null,
    val name: String? = null,
    val decorateType: Int? = null,
    val staticImgUrl: String? = null,
    val dynamicImgUrl: String? = null,
    val extraJsonDto: DressExtend? = null
): KAbsModel() {

    companion object {
        const val BUBBLE = 3
        //头像框
        const val Decorate_Type_Avatar_Frame = 1
        //气泡
        const val decorate_Type_Bubble = 2
    }

}
