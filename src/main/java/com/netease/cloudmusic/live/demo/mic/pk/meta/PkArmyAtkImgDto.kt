/*
 * Image set read from JSON, with derived properties choosing which image to show.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PkArmyAtkImgDto(
    val flyAnim: String? = "",
    val bombAnim: String? = "",
    val flayStatic: String? = "",
) : KAbsModel() {

    val flyImg: String?
        get() = if (flayStatic.isNullOrEmpty()) flyAnim else flayStatic

    /**
     * An empty flayStatic makes flyImg equal flyAnim, so the result is true; a non-empty
     * flayStatic gives true only if it equals flyAnim.
     */
    val isAnim: Boolean
        get() = flyImg == flyAnim

}
