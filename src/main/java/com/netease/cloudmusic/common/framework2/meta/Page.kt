package com.netease.cloudmusic.common.framework2.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 获取分页数据元
 */
@JsonClass(generateAdapter = true)
data class Page(
        val size: Int,
        val cursor: String,
        var more: Boolean
) : Serializable, INoProguard
