/*
 * Carries a tag's name, type and two color strings, all nullable, as a KAbsModel.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaggingInfo(val name: String?, val type: String?, val backgroundColor: String?, val fontColor: String?) : KAbsModel()
