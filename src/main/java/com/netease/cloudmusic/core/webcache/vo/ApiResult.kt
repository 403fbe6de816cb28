package com.netease.cloudmusic.core.webcache.vo

/** A preloaded API answer as it is kept for the page: status, body, headers and request url. */
data class ApiResult(val status: Int, val body: String, val header: Map<String, Any?>, val url: String)
