package com.netease.cloudmusic.live.demo.utils

import android.content.Context
import com.netease.appservice.router.KRouter
import com.sankuai.waimai.router.core.UriRequest
import unnamed.RouteParamUtils

/**
 * Opens a web page through the router, which picks a half-screen dialog or the full web page from
 * the url's style.
 */
fun Context.openWebUrl(url: String) {
    KRouter.route(UriRequest(this, url))
}

/**
 * Opens a web page in the full-screen web page whatever style the url asks for.
 */
fun Context.openWebUrlWithFullScreen(url: String) {
    val target = RouteParamUtils.buildPathUri(listOf("openurl")).buildUpon()
        .appendQueryParameter("url", url)
        .build()
    KRouter.route(UriRequest(this, target))
}
