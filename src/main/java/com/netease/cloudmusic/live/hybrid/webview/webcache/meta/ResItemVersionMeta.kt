package com.netease.cloudmusic.live.hybrid.webview.webcache.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One version rule of a module: the app versions (both ends included, either may be left out)
 * that may use resource version resVersion, and a pattern of user filters it is kept from.
 */
@JsonClass(generateAdapter = true)
data class ResItemVersionMeta(
    var resVersion: String? = null,
    var minAppVersion: String? = null,
    var maxAppVersion: String? = null,
    var disableUserNo: String? = null
) : Serializable, INoProguard
