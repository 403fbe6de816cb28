package com.netease.cloudmusic.live.hybrid.webview.webcache.meta

/**
 * Settings the app gives the multi-module web cache: disableUserNoProvider returns the current
 * user filter that the config's disableUserNo patterns are matched against.
 */
class MultiWebResConfig(
    private val disableUserNoProvider: (() -> String)? = null
) {
    fun getDisableUserNoProvider(): (() -> String)? = disableUserNoProvider
}
