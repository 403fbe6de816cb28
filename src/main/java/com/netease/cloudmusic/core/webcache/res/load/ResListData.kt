/*
 * Data holder for a web-resource list: its resource entries and platform name.
 */
package com.netease.cloudmusic.core.webcache.res.load

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.core.webcache.vo.WebResInfo

data class ResListData(
        val resInfos: List<WebResInfo>?,
        val platform: String?
) : INoProguard
