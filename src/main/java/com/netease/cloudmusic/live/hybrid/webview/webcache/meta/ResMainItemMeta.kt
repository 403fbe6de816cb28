/*
 * Moshi-parsed, serializable record for one resource module; url and resID default to empty
 * strings, while the package and version-control lists may be null.
 */
package com.netease.cloudmusic.live.hybrid.webview.webcache.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ResMainItemMeta(
    var moduleName: String? = null,
    var url: String = "",
    var resID: String = "",
    var loadingInfo: LoadingInfo? = null,
    var packages: List<ResSubItemMeta>? = null,
    var versionControl: List<ResItemVersionMeta>? = null
) : Serializable, INoProguard
