/*
 * Room notification for a rocket reward, which builds the URL of its view page from a mapped key
 * or a plain URL, with level and time appended.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage
import com.squareup.moshi.Json
import unnamed.RouteRequest

class RocketRewardMessage : LiveNtfMessage(114002) {
    var uniqueId: String = ""

    var level: Int = 0

    var viewUrl: String = ""

    /**
     * Read from and written to the JSON key "time".
     */
    @Json(name = "time")
    var rocketime = ""

    var viewKey: String = ""

    /**
     * Uses the URL mapped from viewKey when it is non-empty and viewUrl otherwise, then appends
     * query parameters. For level 3 and an empty time, the result ends with level=3&time=.
     */
    fun getUrl() = RouteRequest(
        ApplicationWrapper.getInstance(),
        if (WebUrlResolver.resolveMappedUrl(viewKey).isNotEmpty()) WebUrlResolver.resolveMappedUrl(viewKey) else viewUrl
    ).uri.buildUpon().apply {
        appendQueryParameter("level", level.toString())
        appendQueryParameter("time", rocketime)
    }.build().toString()
}
