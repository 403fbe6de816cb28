/*
 * Bundles optional, mutable loading display settings that Moshi reads from JSON through its
 * generated adapter; every field defaults to null, so absent keys are accepted.
 */
package com.netease.cloudmusic.live.hybrid.webview.webcache.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LoadingInfo(
    var loadingBgUrl: String? = null,
    var loadingText: List<String>? = null,
    var loadingTextInterval: Long? = null,
    var appStyle: Int? = null,
    var appIcon: String? = null,
    var appName: String? = null,
) : Serializable, INoProguard
