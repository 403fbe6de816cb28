package com.netease.cloudmusic.core.webcache.vo

import java.io.Serializable

/** One API that a page preloads: its url, method and parameters. */
class ApiConfig : Serializable {
    var url: String? = null
    var method: String? = null
    var params: Map<String, String>? = null
}
