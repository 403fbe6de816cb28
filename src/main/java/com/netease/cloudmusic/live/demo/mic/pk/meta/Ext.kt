/*
 * JSON-mapped model whose sourceDesc defaults to an empty string, not null.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ext(
    var sourceDesc: String? = ""
) : KAbsModel()
