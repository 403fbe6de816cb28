package com.netease.cloudmusic.core.webcache.vo

/**
 * A web package as the fast-load list gives it: the full package, its domains, id and version,
 * the diffs keyed by the version they patch from, its pages' API configs, app id and state.
 */
data class FastWebResInfo(
    var fullMd5: String?,
    var fullUrl: String?,
    var domains: List<String>?,
    var resID: String?,
    var resVersion: String?,
    var diffs: Map<String, DiffBean>?,
    var apiConfig: List<PageConfig>?,
    var appID: String?,
    var state: Int,
) {
    var needPreload: Boolean = false
}
