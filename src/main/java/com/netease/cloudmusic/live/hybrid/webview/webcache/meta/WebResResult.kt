/*
 * Result of a web resource lookup, with a success flag, an optional WebResInfo, a failure reason
 * and code, a cache flag and a sub-resource list.
 */
package com.netease.cloudmusic.live.hybrid.webview.webcache.meta

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.core.webcache.vo.WebResInfo
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * success has no default, so the generated adapter rejects JSON that lacks it.
 */
@JsonClass(generateAdapter = true)
data class WebResResult(
    val success: Boolean,
    val webResInfo: WebResInfo? = null,
    val reason: String? = null,
    val cache: Boolean = false,
    val code: Int? = null,
    var subWebResInfoList: List<WebResInfo>? = null
) : Serializable, INoProguard {
    companion object {
        const val TIME_OUT = 1000
    }
}
