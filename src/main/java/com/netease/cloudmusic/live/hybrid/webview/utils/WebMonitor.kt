package com.netease.cloudmusic.live.hybrid.webview.utils

import org.json.JSONObject

/**
 * One page's load or close record, sent to pages as "onMonitorH5". hash names the bridge it came
 * from, so a page can tell its own records from those of other pages.
 */
data class WebMonitor(
    val url: String,
    val key: String,
    val state: String,
    val hash: Int
) {
    fun toJson(): String {
        return JSONObject()
            .put("url", url)
            .put("key", key)
            .put("state", state)
            .toString()
    }
}
