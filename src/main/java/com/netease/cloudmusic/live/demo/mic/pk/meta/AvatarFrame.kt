/*
 * Avatar frame model holding one image URL, parsed by a generated Moshi adapter.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarFrame(
    var imgUrl: String? = ""
): KAbsModel()
