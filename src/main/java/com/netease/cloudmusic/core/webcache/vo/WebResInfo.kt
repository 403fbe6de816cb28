package com.netease.cloudmusic.core.webcache.vo

import java.io.Serializable

/**
 * One offline web package as stored and loaded: its id and version, the full package (url and
 * md5), the diff from the stored version when there is one, the domains it serves, the APIs its
 * pages preload, its state and whether it is loaded ahead of use.
 */
class WebResInfo : Serializable {
    var resID: String? = null
    var resVersion: String? = null
    var fullUrl: String? = null
    var fullMd5: String? = null
    var diffUrl: String? = null
    var diffMd5: String? = null
    var appID: String? = null
    var state: Int = 0
    var isNeedPreload: Boolean = false
    var domains: List<String>? = null
    var apiConfig: List<PageConfig>? = null

    override fun toString(): String = "WebResInfo(resID=$resID, resVersion=$resVersion, state=$state)"
}
