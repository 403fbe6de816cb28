package com.netease.appcommon.webview

/**
 * The web page of a page key, read as H5Config["h5_roomInfo"]: the same link config that
 * [WebUrlResolver] reads; an unknown key gives "".
 */
object H5Config {
    operator fun get(key: String?): String = WebUrlResolver.resolveMappedUrl(key)
}
