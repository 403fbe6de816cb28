package com.netease.cloudmusic.live.demo.header.vm

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

/**
 * A bare result code.
 */
@JsonClass(generateAdapter = true)
data class CodeMeta(
    val code: Int = 0
) : KAbsModel()
