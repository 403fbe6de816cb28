package com.netease.cloudmusic.core.webcache.vo

import java.io.Serializable

/** The APIs that one page of a web package preloads, with the package version they belong to. */
class PageConfig : Serializable {
    var version: String? = null
    var page: String? = null
    var apiList: List<ApiConfig>? = null
}
