/*
 * Moshi model with a generated adapter: its six styling strings are nullable and default to null.
 * The four decorate fields are mutable non-null strings that default to empty, so a missing JSON
 * field never yields null there.
 */
package com.netease.bae.user.dress

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DressExtend(
    val nameInd: String? = null,
    val bgColor: String? = null,
    val bgTransparency: String? = null,
    val borderColor: String? = null,
    val txtColor: String? = null,
    val scene: String? = null,
    var rightDecorate: String = "",
    var leftBottomDecorate: String = "",
    var middleBottomDecorate: String = "",
    var rightBottomDecorate: String = "",
) : KAbsModel()
