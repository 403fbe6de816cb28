/*
 * Moshi-parsed config holding ResMainItemMeta modules and flags; every field defaults to null, so
 * a missing JSON key reads as null, not false or zero.
 */
package com.netease.cloudmusic.live.hybrid.webview.webcache.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ResMultiConfigMeta(
    var enable: Boolean? = null,
    var version: Int? = null,
    var disableUserNo: String? = null,
    var diffEnable: Boolean? = null,
    var modules: List<ResMainItemMeta>? = null
) : Serializable, INoProguard
