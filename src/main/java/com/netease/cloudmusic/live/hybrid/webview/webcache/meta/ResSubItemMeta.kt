/*
 * Moshi-parsed entry of ResMainItemMeta.packages; resID defaults to empty, and strategy is a plain
 * string that nothing here checks against StrategyEnum.
 */
package com.netease.cloudmusic.live.hybrid.webview.webcache.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ResSubItemMeta(
    var moduleName: String? = null,
    var resID: String = "",
    var strategy: String? = null
) : Serializable, INoProguard
