/*
 * Data model for an avatar with an optional numeric type and URL, serialized through Moshi.
 */
package com.netease.bae.home.impl.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarInfo(
    var type: Int? = null,
    var url: String? = null,
) : KAbsModel()
