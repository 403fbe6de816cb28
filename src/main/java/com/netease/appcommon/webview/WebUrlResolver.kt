package com.netease.appcommon.webview

import com.netease.cloudmusic.core.link.LinkConfigImpl

/**
 * Turns a page key such as "rn_profile" or "h5_roomInfo" into the URL configured for it (remote
 * link config first, then the bundled default_link_config.json). An unknown key gives "".
 */
object WebUrlResolver {
    @JvmStatic
    val instance: WebUrlResolver
        get() = this

    private val links by lazy { LinkConfigImpl(null, false) }

    fun resolveMappedUrl(key: String?): String {
        if (key.isNullOrEmpty()) return ""
        return try {
            links.urlStringForKey(key)
        } catch (e: Exception) {
            ""
        }
    }

    fun resolveUrl(key: String?): String = resolveMappedUrl(key)
}
