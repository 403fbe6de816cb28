package com.netease.cloudmusic.live.hybrid.webview.webcache.meta

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.core.webcache.vo.WebResInfo
import java.io.Serializable

/**
 * The server's list of web resources for a platform and resource type.
 */
data class ResListMeta(
    var list: List<WebResInfo>? = null
) : Serializable, INoProguard
