/*
 * Declares BaseResult, a data record holding a page's href, base href, timing and list of UrlBean
 * entries.
 */
package com.netease.cloudmusic.core.webview

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.core.webcache.vo.UrlBean

class WebPoolManager {

    data class BaseResult(
        val href: String,
        val timing: BaseTime,
        val urls: MutableList<UrlBean>,
        val baseHref: String
    ) : INoProguard
}
